package cn.alrovan.easypay.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.Resources.Theme;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrovan.easypay.R;
import cn.alrovan.easypay.core.PayNavigator;
import cn.alrovan.easypay.core.PluginResources;
import cn.alrovan.easypay.core.SessionStore;
import cn.alrovan.easypay.flow.PayManager;
import cn.alrovan.easypay.utils.DialogUtils;
import cn.alrovan.easypay.utils.ReflectUtils;

/**
 * Base for the payment pages; runs inside a host Activity, resolves resources through
 * PluginResources and rebuilds its views on configuration change.
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {
	protected Resources customResources;
	protected Theme customTheme;
	protected int themeResId;
	protected boolean canExit = true;
	protected TextView amountView;
	protected TextView goodsNameView;
	protected ImageView backButton;
	protected SharedPreferences preferences;
	SessionStore dataStore = SessionStore.getInstance();

	/**
	 * 更新当前Activity信息
	 */
	private void registerCurrentActivity() {
		SessionStore.getInstance().put("currentactivity", this);
	}

	public String getStoredString(String key) {
		return dataStore.getStringValue(key);
	}

	protected abstract void initViews();

	private void applyThemeIfNeeded() {
		// The theme is built once from the base context theme; later calls only reapply
		// themeResId.
		boolean first = customTheme == null;
		if (first) {
			customTheme = getResources().newTheme();
			Theme theme = getBaseContext().getTheme();
			if (theme != null) {
				customTheme.setTo(theme);
			}
		}
		onApplyThemeResource(customTheme, themeResId, first);
	}

	// 借用宿主Activity的上下文和内部字段来运行本页面
	protected void attachCompat(Bundle savedInstanceState, Activity activityContext) {
		try {
			// The base context must be attached before the fields are copied and before onCreate,
			// otherwise resource and window calls have no context.
			ReflectUtils.invokeMethod(ContextThemeWrapper.class, this, "attachBaseContext", new Class[] { Context.class },
					new Object[] { activityContext.getBaseContext() });
			ReflectUtils.copyField(Activity.class, activityContext, this, "mWindow");
			ReflectUtils.copyField(Activity.class, activityContext, this, "mFragments");
			ReflectUtils.copyField(Activity.class, activityContext, this, "mUiThread");
			ReflectUtils.copyField(Activity.class, activityContext, this, "mMainThread");
			ReflectUtils.copyField(Activity.class, activityContext, this, "mInstrumentation");
			ReflectUtils.copyField(Activity.class, activityContext, this, "mToken");
			ReflectUtils.copyField(Activity.class, activityContext, this, "mIdent");
			ReflectUtils.copyField(Activity.class, activityContext, this, "mApplication");
			ReflectUtils.copyField(Activity.class, activityContext, this, "mIntent");
			ReflectUtils.copyField(Activity.class, activityContext, this, "mComponent");
			ReflectUtils.copyField(Activity.class, activityContext, this, "mActivityInfo");
			ReflectUtils.copyField(Activity.class, activityContext, this, "mTitle");
			ReflectUtils.copyField(Activity.class, activityContext, this, "mParent");
			ReflectUtils.copyField(Activity.class, activityContext, this, "mEmbeddedID");
			ReflectUtils.copyField(Activity.class, activityContext, this, "mLastNonConfigurationInstance");
			ReflectUtils.copyField(Activity.class, activityContext, this, "mLastNonConfigurationInstances");
			ReflectUtils.copyField(Activity.class, activityContext, this, "mWindowManager");
			ReflectUtils.copyField(Activity.class, activityContext, this, "mCurrentConfig");
			PayNavigator.addActivity(activityContext);
			// Must come before onCreate, since the title feature cannot be requested once content
			// is set.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.setTheme(android.R.style.Theme);
			this.onCreate(savedInstanceState);
		} catch (Exception e) {
			// Any failure while borrowing the host leaves the page unusable, so only the exit
			// dialog is shown.
			showLoadError();
		}
	}

	public void disableInputs() {
	}

	protected void saveInputState() {
	}

	protected void restoreInputState() {
	}

	protected void showLoadError() {
		DialogUtils.createOneButtonDialog(this, new PayExitListener(this), "程序加载时出现异常，请与开发商联系。");
	}

	protected void showGoodsInfo() {
		amountView = (TextView) this.findViewById(R.id.ep_tv_payment_amount);
		goodsNameView = (TextView) this.findViewById(R.id.ep_tv_goos_name);
		if (amountView != null) {
			// The amount is stored in cents; 1999 shows as "19.99".
			float amount = (float) SessionStore.getInstance().getIntValue("goodsamount") / 100;
			amountView.setText(String.format("%.2f", amount));
		}
		if (goodsNameView != null) {
			goodsNameView.setText("商品名称：" + SessionStore.getInstance().getStringValue("goodsname"));
		}
	}

	protected void bindBackButton() {
		backButton = (ImageView) this.findViewById(R.id.back);
		if (backButton != null) {
			backButton.setOnClickListener(this);
		}
	}

	@Override
	public Resources getResources() {
		// On failure the wrapper stays null and null is returned; the next call tries again.
		if (customResources == null) {
			try {
				customResources = PluginResources.wrapResources(this, super.getResources());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return customResources;
	}

	@Override
	public Theme getTheme() {
		if (this.customTheme == null) {
			this.themeResId = android.R.style.Theme;
			this.applyThemeIfNeeded();
		}
		return customTheme;
	}

	/**
	 * The id is ignored; the theme is always the one built in getTheme.
	 */
	public void setTheme(int id) {
		getTheme();
	}

	public void enableInputs() {
	}

	@Override
	public void onBackPressed() {
		// While "clickflag" is 1, back presses and clicks are ignored.
		if (this.getStoredInt("clickflag") == 1) {
			return;
		}
		if (canExit) {
			super.onBackPressed();
		} else {
			// This page itself handles both buttons of the confirm dialog.
			DialogUtils.createTwoButtonDialog(this, this, this, "还差一点完成支付，确定退出吗？");
		}
	}

	public abstract void onViewClick(View v);

	@Override
	public void onClick(View v) {
		if (getStoredInt("clickflag") == 0) {
			if (v.getId() == R.id.back) {
				onBackPressed();
			} else {
				switch (v.getId()) {
				case R.id.btn_cancel:
					break;
				case R.id.btn_ok:
				case R.id.back:
					// Leaving the last page in the stack ends the whole payment rather than just
					// closing the page.
					if (PayNavigator.isLastActivity()) {
						PayManager.getInstance().finishPayment();
					} else {
						super.onBackPressed();
					}
					break;
				default:
					this.onViewClick(v);
					break;
				}
			}
		}
	}

	public void putStoredValue(String key, Object value) {
		this.dataStore.put(key, value);
	}

	public int getStoredInt(String key) {
		return dataStore.getIntValue(key);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The wrapped resources are updated so layouts for the new orientation are loaded.
		getResources().updateConfiguration(newConfig, dm);
		super.onConfigurationChanged(newConfig);
		Dialog dlg = (Dialog) SessionStore.getInstance().get("dlg");
		if (dlg != null) {
			dlg.getWindow().setGravity(Gravity.CENTER);
		}
		// Input is saved before initViews replaces the layout and restored afterwards, so typed
		// values survive a rotation.
		this.saveInputState();
		this.initViews();
		this.bindBackButton();
		this.restoreInputState();
		this.registerCurrentActivity();
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	public Object getStoredObject(String key) {
		return dataStore.get(key);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		preferences = getSharedPreferences("easypay", MODE_PRIVATE);
		try {
			this.initViews();
		} catch (Exception e) {
			showLoadError();
		}
		this.bindBackButton();
		// Views are built before Activity.onCreate, so subclasses can set flags first and rely on
		// views right after super.onCreate.
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Keeps the PayNavigator stack in step with destroyed pages.
		PayNavigator.popActivity();
	}

	@Override
	protected void onResume() {
		this.registerCurrentActivity();
		super.onResume();
	}

}
