package cn.alrovan.easypay.model;

public class PluginInfo {
    private String name;
    private String version;
    private String digest;
    private String hash;

    public PluginInfo(){

    }

    public PluginInfo(String name,String version,String hash){
        this.name = name;
        this.version = version;
        this.hash = hash;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    @Override
    public boolean equals(Object obj){
        if(obj == null) {
            return false;
        }else if(obj instanceof PluginInfo){
            return ((PluginInfo)obj).getName().equals(this.name);
        }else{
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }

}
