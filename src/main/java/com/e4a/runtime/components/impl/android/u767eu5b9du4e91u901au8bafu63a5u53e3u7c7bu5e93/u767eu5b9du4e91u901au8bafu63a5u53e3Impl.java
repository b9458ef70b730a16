/*
 * Wraps bbyLib for the component: plain functions call the library and return its result, while
 * transfers and library callbacks run off the caller's thread and reach events through one static
 * Handler. Background threads and the static login, loginex and push methods post Messages tagged
 * with a code, and the Handler maps each code to an event. The constructor must run before any
 * callback or transfer, because every sender dereferences that Handler.
 */
package com.e4a.runtime.components.impl.android.u767eu5b9du4e91u901au8bafu63a5u53e3u7c7bu5e93;

import android.os.Handler;
import android.os.Message;

import baibaoyun.sdk.bbyLib;

import com.e4a.runtime.components.ComponentContainer;
import com.e4a.runtime.components.impl.ComponentImpl;
import com.e4a.runtime.events.EventDispatcher;
import com.e4a.runtime.u8f6cu6362u64cdu4f5c;

import java.util.concurrent.atomic.AtomicBoolean;

public class u767eu5b9du4e91u901au8bafu63a5u53e3Impl extends ComponentImpl implements u767eu5b9du4e91u901au8bafu63a5u53e3 {

	/**
	 * Installs the static Handler; until this has run once, the static callback methods and the
	 * transfer threads would dereference a null handler.
	 */
	public u767eu5b9du4e91u901au8bafu63a5u53e3Impl(ComponentContainer container) {
		super(container);
		回调函数初始化();
	}
    
//注册
    @Override
    public int bbyreg(String PhoneNumber) {
        return bbyLib.bbyreg(PhoneNumber);
    }

//通用接口
    @Override
    public String commoninterface(String json, int 接口类型) {
        return bbyLib.commoninterface(json, 接口类型);
    }

//登录
    @Override
    public String login(String PhoneNumber, String VCode) {
        return bbyLib.login(PhoneNumber, VCode);
    }

    @Override
    public int 设置loginex回调函数() {
        // The second argument matches the name of the static loginex method below; the int
        // returned is the library's own result.
        return bbyLib.msgcallbackloginex("com/e4a/runtime/components/impl/android/u767eu5b9du4e91u901au8bafu63a5u53e3u7c7bu5e93/u767eu5b9du4e91u901au8bafu63a5u53e3Impl", "loginex");
    }

    @Override
    public void loginex回调数据(String vData) {
        EventDispatcher.dispatchEvent(this, "loginex回调数据", new Object[]{vData});
    }


//错误码
    @Override
    public String translateerr(int nErr) {
        return bbyLib.translateerr(nErr);
    }

//连接推送服务器
    @Override
    public String pushconnect(String sim, String id) {
        return bbyLib.pushconnect(sim, id);
    }

//公开回调函数
    @Override
    public int 设置push回调函数() {
        return bbyLib.msgcallbackpush("com/e4a/runtime/components/impl/android/u767eu5b9du4e91u901au8bafu63a5u53e3u7c7bu5e93/u767eu5b9du4e91u901au8bafu63a5u53e3Impl", "push");
    }

    @Override
    public void push回调数据(String vData) {
        EventDispatcher.dispatchEvent(this, "push回调数据", new Object[]{vData});
    }

//退出登录
    @Override
    public int logout() {
        return bbyLib.logout();
    }

//版本
    @Override
    public String ver() {
        return bbyLib.ver();
    }

//最后错误
    @Override
    public String getlasterror() {
        return bbyLib.getlasterror();
    }

//最后错误代码
    @Override
    public int getlasterrorid() {
        return bbyLib.getlasterrorid();
    }

//下载文件
    @Override
    public void downloadfile(final String 云文件路径, final String 本地存储路径) {
        // Polls progress every 100 ms, keyed by the local path, and posts each reading as message
        // 5 so getprogress fires on the Handler's thread.
        final AtomicBoolean 下载结束 = new AtomicBoolean();
        new Thread() {
            @Override
            public void run() {
                try {
                    while (true) {
                        Thread.sleep(100);
                        boolean 已结束 = 下载结束.get();
                        int progress = bbyLib.getprogress(本地存储路径);
                        // Readings below zero are not posted.
                        if (progress > -1) {
                            Message message = handler.obtainMessage();
                            message.what = 5;
                            message.obj = progress;
                            handler.sendMessage(message);
                            // A reading of exactly 100 ends the polling loop.
                            if (progress == 100) {
                                break;
                            }
                        }
                        // So does the first reading taken after the download returned, even if it
                        // failed short of 100.
                        if (已结束) {
                            break;
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();

        //开始下载
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                    // Blocks this thread until the library returns; the int result is posted as
                    // message 3 to raise 下载完毕.
                    int 下载结果 = bbyLib.downloadfile(云文件路径, 本地存储路径, "");
                    下载结束.set(true);
                    Message message = handler.obtainMessage();
                    message.what = 3;
                    message.obj = 下载结果;
                    handler.sendMessage(message);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void 下载完毕(int 类型) {
        EventDispatcher.dispatchEvent(this, "下载完毕", new Object[]{类型});
    }

//上传文件
    @Override
    public void uploadfile(final String 本地文件路径, final String 云存储路径) {
        // Same polling scheme as downloadfile, keyed by the local source path and also posted as
        // code 5, so upload and download progress are not told apart.
        final AtomicBoolean 上传结束 = new AtomicBoolean();
        new Thread() {
            @Override
            public void run() {
                try {
                    while (true) {
                        Thread.sleep(100);
                        boolean 已结束 = 上传结束.get();
                        int progress = bbyLib.getprogress(本地文件路径);
                        if (progress > -1) {
                            Message message = handler.obtainMessage();
                            message.what = 5;
                            message.obj = progress;
                            handler.sendMessage(message);
                            if (progress == 100) {
                                break;
                            }
                        }
                        if (已结束) {
                            break;
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();

        new Thread() {
            @Override
            public void run() {
                try {
                    // The upload call starts after a 1000 ms wait, whereas the download waits 100
                    // ms; its result goes out as message 4 for 上传完毕.
                    Thread.sleep(1000);
                    int 上传结果 = bbyLib.uploadfile(本地文件路径, 云存储路径, "");
                    上传结束.set(true);
                    Message message = handler.obtainMessage();
                    message.what = 4;
                    message.obj = 上传结果;
                    handler.sendMessage(message);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void 上传完毕(int 类型) {
        EventDispatcher.dispatchEvent(this, "上传完毕", new Object[]{类型});
    }

//getstatus
    @Override
    public int getstatus() {
        return bbyLib.getstatus();
    }

    // 把后台线程和本地库回调送来的消息转到主线程触发事件
    public static Handler handler;

    public void 回调函数初始化() {
        // A no-argument Handler binds to the Looper of the thread running the constructor, so
        // events fire there. Being static, it is replaced by each new instance, and messages then
        // reach only the latest instance's events.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                // Codes: 0 login, 1 loginex, 2 push, 3 download result, 4 upload result, 5
                // progress. Any other code is ignored.
                switch (msg.what) {
                    case 0:
                        login回调数据(msg.obj.toString());
                        break;
                    case 1:
                        loginex回调数据(msg.obj.toString());
                        break;
                    case 2:
                        push回调数据(msg.obj.toString());
                        break;
                    case 3:
                        // obj holds an Integer boxed by the sender, so it goes through toString
                        // and 到整数 to become an int again.
                        下载完毕(u8f6cu6362u64cdu4f5c.到整数(msg.obj.toString()));
                        break;
                    case 4:
                        上传完毕(u8f6cu6362u64cdu4f5c.到整数(msg.obj.toString()));
                        break;
                    case 5:
                        getprogress(u8f6cu6362u64cdu4f5c.到整数(msg.obj.toString()));
                        break;
                }
            }
        };
    }

    @Override
    public int 设置login回调函数() {
        // Registers "login", which names the static login method below, as the library callback.
        return bbyLib.msgcallbacklogin("com/e4a/runtime/components/impl/android/u767eu5b9du4e91u901au8bafu63a5u53e3u7c7bu5e93/u767eu5b9du4e91u901au8bafu63a5u53e3Impl", "login");
    }

    @Override
    public void login回调数据(String vData) {
        EventDispatcher.dispatchEvent(this, "login回调数据", new Object[]{vData});
    }

    @Override
    public void getprogress(int 百分比) {
        EventDispatcher.dispatchEvent(this, "getprogress", new Object[]{百分比});
    }

    // 以下静态方法由本地库按名字回调
    static void login(int code, String data) {
        // Called on the library's thread, so the data is handed to the Handler instead of firing
        // the event directly.
        Message message = handler.obtainMessage();
        message.what = 0;
        // Joins code and data with the "|*|" separator, for example code 0 with data "abc" gives
        // "0|*|abc". The event receives this combined string.
        message.obj = code + "|*|" + data;
        handler.sendMessage(message);
    }

    static String loginex(int code, String data) {
        Message message = handler.obtainMessage();
        message.what = 1;
        message.obj = code + "|*|" + data;
        handler.sendMessage(message);
        // Unlike login and push, this callback returns a fixed string to its caller after posting
        // the message.
        return "成功";
    }

    static void push(int code, String data) {
        Message message = handler.obtainMessage();
        message.what = 2;
        message.obj = code + "|*|" + data;
        handler.sendMessage(message);
    }
}
