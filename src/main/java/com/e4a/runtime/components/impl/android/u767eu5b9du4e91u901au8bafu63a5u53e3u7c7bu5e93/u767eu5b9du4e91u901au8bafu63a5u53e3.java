/*
 * Declares the component's callable functions and the events it raises. Most functions return a
 * bbyLib result directly, while file transfers report their outcome and progress later as events.
 * The 设置…回调函数 functions register the library callbacks that feed the matching …回调数据 events.
 */
package com.e4a.runtime.components.impl.android.u767eu5b9du4e91u901au8bafu63a5u53e3u7c7bu5e93;

import com.e4a.runtime.annotations.SimpleComponent;
import com.e4a.runtime.annotations.SimpleEvent;
import com.e4a.runtime.annotations.SimpleFunction;
import com.e4a.runtime.annotations.SimpleObject;
import com.e4a.runtime.annotations.UsesPermissions;
import com.e4a.runtime.components.Component;

/**
 * The listed permissions cover network access and state, external storage writes and phone state,
 * all requested by the app that uses the component.
 */
@SimpleComponent
@SimpleObject
@UsesPermissions(permissionNames = "android.permission.INTERNET,android.permission.WRITE_EXTERNAL_STORAGE,android.permission.ACCESS_NETWORK_STATE,android.permission.READ_PHONE_STATE")
public interface u767eu5b9du4e91u901au8bafu63a5u53e3 extends Component {
    
//注册
    @SimpleFunction
    public int bbyreg(String PhoneNumber );
    
//通用接口
    @SimpleFunction
    public String commoninterface(String json, int 接口类型);

//登录
    @SimpleFunction
    public String login(String PhoneNumber, String VCode);

//错误码
    @SimpleFunction
    public String translateerr(int nErr);

//连接推送服务器
    @SimpleFunction
    public String pushconnect(String sim, String id);

//退出登录
    @SimpleFunction
    public int logout();

//版本
    @SimpleFunction
    public String ver();

//最后错误
    @SimpleFunction
    public String getlasterror();

//最后错误代码
    @SimpleFunction
    public int getlasterrorid();

//下载文件
    @SimpleFunction
    public void downloadfile(String 云文件路径, String 本地存储路径);

//上传文件
    @SimpleFunction
    public void uploadfile(String 本地文件路径, String 云存储路径);

//getstatus
    @SimpleFunction
    public int getstatus();

//各种回调函数

    @SimpleFunction
    public int 设置login回调函数();

    @SimpleEvent
    public void login回调数据(String vData);

    @SimpleFunction
    public int 设置loginex回调函数();

    @SimpleEvent
    public void loginex回调数据(String vData);

    @SimpleFunction
    public int 设置push回调函数();

    @SimpleEvent
    public void push回调数据(String vData);

    /**
     * Carries the integer the library returned for the download; getprogress events come from a
     * separate polling thread, so their order relative to this event is not fixed.
     */
    @SimpleEvent
    public void 下载完毕(int 类型);

    @SimpleEvent
    public void 上传完毕(int 类型);

    @SimpleEvent
    public void getprogress(int 百分比);
    
}
