/*
 * Stand-in for the cloud SDK and its sign-in and storage service, which can't be had here. State is
 * kept in memory; the cloud's storage is a folder under the system temp folder. Callbacks are found
 * by reflection, as native code would find them, and called on the caller's thread.
 */
package baibaoyun.sdk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class bbyLib {
    private static final String[] ERRORS = {
        "success",
        "phone number empty",
        "phone number not registered",
        "verification code empty",
        "not logged in",
        "file not found",
        "callback class or method not found",
    };
    private static final File CLOUD = new File(System.getProperty("java.io.tmpdir"), "bbylib-cloud");
    private static final Set<String> registered = ConcurrentHashMap.newKeySet();
    private static final Map<String, Integer> progress = new ConcurrentHashMap<>();
    private static volatile String session;
    private static volatile int lastError;
    private static volatile Method loginCallback, loginexCallback, pushCallback;

    private static int record(int code) {
        lastError = code;
        return code;
    }

    public static String ver() {
        return "bbyLib stand-in 1.0";
    }

    public static String translateerr(int nErr) {
        return nErr >= 0 && nErr < ERRORS.length ? ERRORS[nErr] : "unknown error code " + nErr;
    }

    public static int getlasterrorid() {
        return lastError;
    }

    public static String getlasterror() {
        return translateerr(lastError);
    }

    public static int bbyreg(String phone) {
        if (phone == null || phone.isEmpty()) {
            return record(1);
        }
        registered.add(phone);
        return record(0);
    }

    public static String login(String phone, String vcode) {
        int code = phone == null || phone.isEmpty() ? 1
                : !registered.contains(phone) ? 2
                : vcode == null || vcode.isEmpty() ? 3 : 0;
        if (code == 0) {
            session = phone;
        }
        record(code);
        call(loginCallback, code, phone);
        return String.valueOf(code);
    }

    public static int logout() {
        String ended = session;
        if (ended == null) {
            return record(4);
        }
        session = null;
        record(0);
        call(loginexCallback, 0, ended);
        return 0;
    }

    public static int getstatus() {
        return session == null ? 0 : 1;
    }

    public static String commoninterface(String json, int type) {
        if (session == null) {
            record(4);
            return "";
        }
        record(0);
        return "{\"type\":" + type + ",\"request\":" + json + "}";
    }

    public static String pushconnect(String sim, String id) {
        if (session == null) {
            return String.valueOf(record(4));
        }
        record(0);
        call(pushCallback, 0, id);
        return "0";
    }

    public static int uploadfile(String local, String cloudPath, String extra) {
        return copy(new File(local), new File(CLOUD, cloudPath), local);
    }

    public static int downloadfile(String cloudPath, String local, String extra) {
        return copy(new File(CLOUD, cloudPath), new File(local), local);
    }

    /** Percent done of the transfer keyed by this local path; -1 where none has run. */
    public static int getprogress(String local) {
        return progress.getOrDefault(local, -1);
    }

    private static int copy(File from, File to, String key) {
        if (!from.isFile()) {
            return record(5);
        }
        to.getAbsoluteFile().getParentFile().mkdirs();
        long total = from.length(), done = 0;
        progress.put(key, 0);
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                done += n;
                progress.put(key, (int) (done * 100 / total));
            }
        } catch (IOException e) {
            progress.remove(key);
            return record(5);
        }
        progress.put(key, 100);
        return record(0);
    }

    public static int msgcallbacklogin(String className, String methodName) {
        return record((loginCallback = resolve(className, methodName)) == null ? 6 : 0);
    }

    public static int msgcallbackloginex(String className, String methodName) {
        return record((loginexCallback = resolve(className, methodName)) == null ? 6 : 0);
    }

    public static int msgcallbackpush(String className, String methodName) {
        return record((pushCallback = resolve(className, methodName)) == null ? 6 : 0);
    }

    private static Method resolve(String className, String methodName) {
        try {
            Method method = Class.forName(className.replace('/', '.'))
                    .getDeclaredMethod(methodName, int.class, String.class);
            if (!Modifier.isStatic(method.getModifiers())) {
                return null;
            }
            method.setAccessible(true);
            return method;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static void call(Method callback, int code, String data) {
        if (callback != null) {
            try {
                callback.invoke(null, code, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
