package cn.alrovan.easypay.plugin;

enum PluginType
{
    PATCH,
    RESOURCE,
    CORE,
    PAY
}
