/*
 * Static helpers that read device facts: build fields, screen size and layout class, Bluetooth and
 * Wi-Fi MAC, network class, last known location, serving cell and SIM identifiers. A SIM
 * identifier request goes from getSimIdentifier to getSimIdentifierBySlot. That method first tries
 * the dual-SIM reflection path readGeminiIds, whose result reaches it through the static fields of
 * DeviceIds, then readMsimIds, then the plain TelephonyManager call. Screen width and height share
 * one Point, cached by initScreenSize on first use. getLocation and getCellLocation turn any
 * exception into empty strings, and getSimIdentifier maps null, empty or "0" to "".
 */
package cn.alrovan.easypay.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class DeviceInfo {

	/**
	 * Set by initScreenSize on the first call to getScreenWidth or getScreenHeight and not
	 * recomputed afterwards.
	 */
	private static Point screenSize = null;
	
	/**
	 * 系统SDK版本号
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static String getSdkVersion () {
		return Build.VERSION.SDK;
	}
	
	/**
	 * 手机厂商
	 * @return
	 */
	public static String getManufacturer () {
		return Build.MANUFACTURER;
	}
	
	/**
	 * 根据屏幕尺寸返回代码，大屏返回"14"，否则返回"12"
	 * @param context
	 * @return
	 */
	public static String getScreenLayoutCode(Context context) {
		// Masking keeps only the size bits of screenLayout. Because xlarge is numerically above
		// large, both large and xlarge screens give "14", while small, normal and undefined give
		// "12".
		int screenLayout = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        boolean isLarge = (screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE);
        return isLarge?"14":"12";
	}
	
	/**
	 * 获取SIM相关标识：1 IMEI，2 IMSI，3 电话号码，4 SIM卡序列号
	 * @param context
	 * @param index
	 * @return 取不到时返回空串
	 */
	public static String getSimIdentifier(Context context, int index){
		TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
	    // Not a standard service name. Where the device lacks it this is null, and readMsimIds
	    // then fails inside its own try and reports false.
	    Object msimTelephonyManager = context.getSystemService("phone_msim");
	    String simIdentifier = ""; 
        switch (index) {
            case 1: //IMEI
	            simIdentifier = getSimIdentifierBySlot(telephonyManager, msimTelephonyManager, 1);
                break;
            case 2: //IMSI
        	    simIdentifier = getSimIdentifierBySlot(telephonyManager, msimTelephonyManager, 2);
            	break;
            case 3: //卡1电话号码
            	// Indexes 3 and 4 ask TelephonyManager directly and skip the dual-SIM paths.
            	simIdentifier = telephonyManager.getLine1Number();
            	break;
            case 4://卡1的SN号
            	simIdentifier = telephonyManager.getSimSerialNumber();
            	break;
            default:   
                break;
        }
        // Every miss becomes "": for example, an IMEI reported as "0" or a null phone number
        // returns "", as does any index outside 1 to 4, which leaves the initial "".
        if(simIdentifier==null || simIdentifier.equals("") || simIdentifier.equals("0"))
	        	simIdentifier = "";
	    return simIdentifier;
	
	}

	/**
	 * index 为1时返回IMEI，为2时返回IMSI，其余返回null
	 */
	public static String getSimIdentifierBySlot(TelephonyManager telephonyManager, Object msimTelephonyManager, int index){
		String simIdentifier = null;
	    // Sources are tried in order: dual-SIM reflection, then readMsimIds, then the single-SIM
	    // TelephonyManager call. DeviceIds holds a usable value only when readGeminiIds has just
	    // returned true.
	    if(index == 1){
		    if(readGeminiIds(telephonyManager)){
			    simIdentifier = DeviceIds.imei;
			}else if(readMsimIds(msimTelephonyManager)) {
				simIdentifier = DeviceIds.imei;
			}else {
			    simIdentifier = telephonyManager.getDeviceId();
			}
	    }else if(index == 2)
	    {
		    if(readGeminiIds(telephonyManager)){
				simIdentifier = DeviceIds.imsi;
			}else if(readMsimIds(msimTelephonyManager)) {
				simIdentifier = DeviceIds.imsi;
			}else {
			  simIdentifier = telephonyManager.getSubscriberId();
			}
	    }
	    // Null for any index other than 1 or 2.
	    return simIdentifier;
	}
	/**
	 * 双卡标识
	 * @param telephonyManager
	 * @return 双卡返回true
	 */
	private static boolean readGeminiIds(TelephonyManager telephonyManager){
	    try {
			// Reflection on an internal class: if it or any field or method used below is absent,
			// the catch clears DeviceIds and returns false so the caller falls back.
			Class<?> c = Class.forName("com.android.internal.telephony.Phone");
	        Field fields1 = c.getField("GEMINI_SIM_1");
	        fields1.setAccessible(true);
	        int simId_1 = (Integer) fields1.get(null);

	        Field fields2 = c.getField("GEMINI_SIM_2");
	        fields2.setAccessible(true);
	        int simId_2 = (Integer) fields2.get(null);
	        
	        Method gemini = TelephonyManager.class.getDeclaredMethod("getSubscriberIdGemini", new Class[]{int.class});
	        String imsi1 = (String) gemini.invoke(telephonyManager, simId_1);
	        String imsi2 = (String) gemini.invoke(telephonyManager, simId_2);
	        
	        gemini = TelephonyManager.class.getDeclaredMethod("getDeviceIdGemini", new Class[]{int.class});
	        String imei1 = (String) gemini.invoke(telephonyManager, simId_1);
	        String imei2 = (String) gemini.invoke(telephonyManager, simId_2);   
	        // Card 1 wins when its IMSI is present. HexUtils.isEmpty also treats the text "null"
	        // as absent, so a card 1 reporting "null" passes the choice to card 2.
	        if(!HexUtils.isEmpty(imsi1)){
	        	DeviceIds.imsi = imsi1;
	        	DeviceIds.imei = imei1;
	        	return true;
	        }else if(!HexUtils.isEmpty(imsi2)){
	        	DeviceIds.imsi = imsi2;//看第二张卡是否使用了
	        	DeviceIds.imei = imei2;
	        	return true;
	        }else{
	        	// Both fields are cleared whenever no card qualifies, so they never keep values
	        	// from an earlier call.
	        	DeviceIds.imsi = null;
	        	DeviceIds.imei = null;
	        	return false;
	        }
	    } catch (Exception e) {
	    	DeviceIds.imsi = null;
	    	DeviceIds.imei = null;
	    	return false;
	    }
	}
	
	/**
	 * 读取 MSimTelephonyManager 中两张卡的标识，结果不被采用，始终返回false
	 */
	public static boolean readMsimIds(Object msimTelephonyManager) {
		try {
			// Looks up the multi-SIM manager class by name and reads slots 0 and 1; any reflection
			// or invocation failure is swallowed by the empty catch.
			Class<?> c = Class.forName("android.telephony.MSimTelephonyManager");
			Method getDeviceId = c.getMethod("getDeviceId", new Class[]{int.class});
			Method getSubscriberId = c.getMethod("getSubscriberId", new Class[]{int.class});
			
			String imei1 = (String)getDeviceId.invoke(msimTelephonyManager, 0);
			String imei2 = (String)getDeviceId.invoke(msimTelephonyManager, 1);
			String imsi1 = (String)getSubscriberId.invoke(msimTelephonyManager, 0);
			String imsi2 = (String)getSubscriberId.invoke(msimTelephonyManager, 1);
		} catch (Exception e) {
		}
		return false;
	}

	 /**
     * 获取屏幕宽度
     * @param context
     * @return
     */
    @SuppressWarnings("deprecation")
	public static int getScreenWidth(Context context)
    {
        // The first caller's context decides the cached size; later calls with another context
        // reuse it.
        if (screenSize == null)
            initScreenSize(context);

        return screenSize.x;
    }

    /**
     * 获取屏幕高度
     * @param context
     * @return
     */
    @SuppressWarnings("deprecation")
	public static int getScreenHeight(Context context)
    {
        if (screenSize == null)
            initScreenSize(context);

        return screenSize.y;
    }

    /**
     * 获取蓝牙MAC地址，可使用此地址作为标识
     * @return
     */
    public static String getBluetoothMac() {
    	BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    	// With no Bluetooth adapter the result is "" rather than null.
    	return adapter == null ? "" : adapter.getAddress();
    }
    
    /**
     * 获取屏幕分辨率
     * @param context
     * @return
     */
    public static String getScreenResolution (Context context) {
    	int width = getScreenWidth(context);
    	int height = getScreenHeight(context);
    	// For example, a width of 1080 and a height of 1920 give "1080x1920".
    	return width + "x" + height;
    }
    
    /**
     * 获取WiFi的MAC地址
     * @param context
     * @return
     */
    public static String getWifiMac (Context context) {
    	WifiManager wifi = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
    	WifiInfo info = wifi.getConnectionInfo();
    	// A null or empty MAC becomes "".
    	return TextUtils.isEmpty(info.getMacAddress()) ? "" : info.getMacAddress();
    }
    
	/**
	 * 得到设备的IMEI
	 * @param context
	 * @return
	 */
    public static String getDeviceId(Context context) {
    	TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Unlike getSimIdentifier, this skips the dual-SIM lookup and the normalisation, so the
		// raw value, possibly null, is returned.
		return tm.getDeviceId();
	}
	
	/**
	 * 获取手机当前的GPS定位，0 纬度  1 经度
	 * @param context
	 * @return
	 */
	public static String[] getLocation (Context context) {
		double lat = 0;		//纬度
		double lng = 0;		//经度
        String[] result = new String[2];
		try {
			LocationManager loc = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
			Criteria criteria = new Criteria();
			criteria.setAccuracy(Criteria.ACCURACY_FINE);		//精度达到最高
			criteria.setAltitudeRequired(false);				//不需要获取海拔方向数据
			criteria.setBearingRequired(false);					//不要获取方位数据
			criteria.setCostAllowed(true);						//允许产生资费
			criteria.setPowerRequirement(Criteria.POWER_LOW);	//低功耗;
			// The true flag limits the choice to enabled providers. When there is no provider or
			// no last known location, the resulting exception leaves both entries as "".
			String provider = loc.getBestProvider(criteria, true);
			Location l = loc.getLastKnownLocation(provider);
			lat = l.getLatitude();
			lng = l.getLongitude();
			result[0] = String.valueOf(lat);
			result[1] = String.valueOf(lng);
		} catch (Exception e) {
			result[0] = "";
			result[1] = "";
		}
		return result;
	}
	
	 /**
     * 获取当前连接基站信息（一般手机信号）
     * @param context
     * @return 0 - CID, 1 - LAC 或者 纬度，经度
     */
    public static String[] getCellLocation(Context context){
    	// Both entries stay null when the cell location is neither GSM nor CDMA, including when
    	// none is reported.
    	String[] result = new String[2];
    	try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			CellLocation cellLocation = tm.getCellLocation();
			if (cellLocation instanceof GsmCellLocation) {
				int cid = ((GsmCellLocation) cellLocation).getCid();
				int lac = ((GsmCellLocation) cellLocation).getLac();
				result[0] = String.valueOf(cid);
				result[1] = String.valueOf(lac);
			}else if (cellLocation instanceof CdmaCellLocation){
				// The raw base-station values are divided by 14400.0, so a raw 576000 becomes
				// "40.0".
				double lat = ((CdmaCellLocation)cellLocation).getBaseStationLatitude() / 14400.0;
				double lng = ((CdmaCellLocation)cellLocation).getBaseStationLongitude() / 14400.0;
				result[0] = String.valueOf(lat);
				result[1] = String.valueOf(lng);
			}
		} catch (Exception e) {
			result[0] = "";
			result[1] = "";
		}
    	return result;
    }
    
	public static int getNetworkType (Context context) {
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if(ni != null) {
            if(ni.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Wi-Fi gives 3. No active network, or an active network of any other type, falls
                // through to 0.
                switch(ni.getSubtype()){  //移动数据上网 1 3G , 2 LTE ,0 其他
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    	return 1;
                case TelephonyManager.NETWORK_TYPE_LTE:
                	return 2;
                default:
                	return 0;
                }
            } else if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
            	return 3;
            }
    	}
		return 0;
	}
    
	/**
	 * 获取屏幕的宽高度
	 * 
	 * @param context Activity的上下文
	 */
	@SuppressWarnings("deprecation")
	private static void initScreenSize(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		// Reads the default display once; getScreenWidth and getScreenHeight then answer from this
		// Point.
		screenSize = new Point(display.getWidth(), display.getHeight());
	}
}
