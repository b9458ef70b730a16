/*
 * The host's part, run by Robolectric: registers an event handler that prints each event, builds
 * the component and calls its functions with the user's input.
 *   mvn -q test -Dtest=CloudComponentExample -Dphone=13800000000 -Dcode=1234 -Dfile=README.md
 */
package com.e4a.runtime.components.impl.android.u767eu5b9du4e91u901au8bafu63a5u53e3u7c7bu5e93;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.e4a.runtime.components.ComponentContainer;
import com.e4a.runtime.events.EventDispatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CloudComponentExample {

    /** Idles the main looper until the named event is among those received, five seconds at most; gives its argument. */
    static String await(List<String> events, String name) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String event : events) {
                if (event.startsWith(name + "=")) {
                    return event.substring(name.length() + 1);
                }
            }
            Thread.sleep(50);
        }
        // The message lists everything received, which shows what arrived instead.
        throw new AssertionError("no " + name + " event in " + events);
    }

    private static void print(String name, Object result) {
        System.out.println(name + ": " + result);
    }

    @Test
    public void run() throws InterruptedException {
        // Each input falls back to a default when its -D property is missing. With the defaults,
        // cloudPath is /example/README.md and the download lands in the temp folder as
        // downloaded-README.md.
        String phone = System.getProperty("phone", "13800000000");
        String code = System.getProperty("code", "1234");
        File file = new File(System.getProperty("file", "README.md"));
        String cloudPath = "/example/" + file.getName();
        File copy = new File(System.getProperty("java.io.tmpdir"), "downloaded-" + file.getName());

        List<String> events = new ArrayList<>();
        // Events are stored as name=first argument, the form await searches for. Any further
        // arguments are dropped.
        EventDispatcher.registerEventHandler((component, name, args) -> {
            print("event " + name, args[0]);
            events.add(name + "=" + args[0]);
        });
        u767eu5b9du4e91u901au8bafu63a5u53e3Impl component = new u767eu5b9du4e91u901au8bafu63a5u53e3Impl(new ComponentContainer() {});
        print("ver", component.ver());
        print("设置login回调函数", component.设置login回调函数());
        print("设置loginex回调函数", component.设置loginex回调函数());
        print("设置push回调函数", component.设置push回调函数());
        print("bbyreg", component.bbyreg(phone));
        print("login", component.login(phone, code));
        print("getstatus", component.getstatus());
        print("commoninterface", component.commoninterface("{\"phone\":\"" + phone + "\"}", 1));
        print("pushconnect", component.pushconnect("sim", "example-device"));
        // The transfer's outcome is read from its 上传完毕 event, not from the call. The download
        // waits for that event so the cloud copy exists first.
        component.uploadfile(file.getPath(), cloudPath);
        print("uploadfile", await(events, "上传完毕"));
        component.downloadfile(cloudPath, copy.getPath());
        print("downloadfile", await(events, "下载完毕") + " -> " + copy);
        print("logout", component.logout());
        // Runs what is still queued on the main looper, so events raised by the logout are printed
        // before the error calls.
        shadowOf(Looper.getMainLooper()).idle();
        int error = component.getlasterrorid();
        print("getlasterrorid", error);
        print("getlasterror", component.getlasterror());
        print("translateerr", component.translateerr(error));
    }
}
