/*
 * Robolectric tests of the component class that check its return codes, session state, callback
 * events and file transfers. Before each test, a handler records every event as name=first
 * argument, and a fresh component logs out so no session left by another test carries over.
 * Asynchronous results are awaited through CloudComponentExample.await. Each test uses its own
 * phone number, so a registration made in one does not change the codes another expects.
 */
package com.e4a.runtime.components.impl.android.u767eu5b9du4e91u901au8bafu63a5u53e3u7c7bu5e93;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.e4a.runtime.components.ComponentContainer;
import com.e4a.runtime.events.EventDispatcher;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class u767eu5b9du4e91u901au8bafu63a5u53e3ImplTest {
    /**
     * JUnit builds a new instance per test, so this list starts empty each time. Tests that need
     * only a later phase's events clear it.
     */
    private final List<String> events = new ArrayList<>();
    private u767eu5b9du4e91u901au8bafu63a5u53e3Impl impl;

    @Before
    public void setUp() {
        // Registered per test so events go to this instance's list rather than to an earlier
        // test's.
        EventDispatcher.registerEventHandler((component, name, args) -> events.add(name + "=" + args[0]));
        impl = new u767eu5b9du4e91u901au8bafu63a5u53e3Impl(new ComponentContainer() {});
        impl.logout();
    }

    private String await(String name) throws InterruptedException {
        return CloudComponentExample.await(events, name);
    }

    private String logIn(String phone) {
        impl.bbyreg(phone);
        return impl.login(phone, "1234");
    }

    @Test
    public void bbyregLetsTheNumberLogIn() {
        // login answers with text and bbyreg with an int. The number gives "2" while unregistered,
        // then 0 from bbyreg and "0" from login.
        assertEquals("2", impl.login("13800000009", "1234"));
        assertEquals(0, impl.bbyreg("13800000009"));
        assertEquals("0", impl.login("13800000009", "1234"));
    }

    @Test
    public void loginStartsTheSessionThatGetstatusReports() {
        impl.bbyreg("13800000001");
        assertEquals("3", impl.login("13800000001", ""));
        assertEquals(0, impl.getstatus());
        assertEquals("0", impl.login("13800000001", "1234"));
        assertEquals(1, impl.getstatus());
    }

    @Test
    public void logoutEndsTheSessionOnce() {
        logIn("13800000002");
        assertEquals(0, impl.logout());
        assertEquals(0, impl.getstatus());
        // With no session left, the second logout gives 4, the same code commoninterface records
        // below.
        assertEquals(4, impl.logout());
    }

    @Test
    public void commoninterfaceAnswersOnlyWithASession() {
        assertEquals("", impl.commoninterface("{\"a\":1}", 7));
        assertEquals(4, impl.getlasterrorid());
        logIn("13800000003");
        String answer = impl.commoninterface("{\"a\":1}", 7);
        assertTrue(answer, answer.contains("7") && answer.contains("{\"a\":1}"));
    }

    @Test
    public void pushconnectNeedsASession() {
        assertEquals("4", impl.pushconnect("sim", "id"));
        logIn("13800000004");
        assertEquals("0", impl.pushconnect("sim", "id"));
    }

    @Test
    public void errorsOfAnEmptyPhoneNumber() {
        assertEquals(1, impl.bbyreg(""));
        assertEquals(1, impl.getlasterrorid());
        assertEquals(impl.translateerr(1), impl.getlasterror());
        assertFalse(impl.getlasterror().isEmpty());
        assertTrue(impl.translateerr(99).contains("99"));
    }

    @Test
    public void verGivesAVersion() {
        assertFalse(impl.ver().isEmpty());
    }

    @Test
    public void callbacksRaiseTheirEvents() throws Exception {
        assertEquals(0, impl.设置login回调函数());
        assertEquals(0, impl.设置loginex回调函数());
        assertEquals(0, impl.设置push回调函数());
        logIn("13800000005");
        // Callback data is the code and a value joined by |*|. The value is the phone for login,
        // the device id for push, and the phone of the ended session for loginex.
        assertEquals("0|*|13800000005", await("login回调数据"));
        impl.pushconnect("sim", "device-1");
        assertEquals("0|*|device-1", await("push回调数据"));
        impl.logout();
        assertEquals("0|*|13800000005", await("loginex回调数据"));
    }

    /** Waits for progress to reach 100, passing over the readings taken during the copy. */
    private void awaitProgress100() throws InterruptedException {
        // await gives the first getprogress entry still listed, so each reading below 100 is
        // removed before asking again. With readings 0, 50, 100, the loop drops 0 and 50 and stops
        // at 100.
        for (String reading; !(reading = await("getprogress")).equals("100"); ) {
            events.remove("getprogress=" + reading);
        }
    }

    private File upload(String cloudPath) throws Exception {
        File local = File.createTempFile("upload", ".txt");
        // The content names the cloud path, so files uploaded under different paths differ and the
        // download test can compare them.
        Files.writeString(local.toPath(), "cloud file " + cloudPath);
        impl.uploadfile(local.getPath(), cloudPath);
        // The result event comes first; progress 100 is then awaited so the last reading has
        // arrived before the caller goes on.
        assertEquals("0", await("上传完毕"));
        awaitProgress100();
        return local;
    }

    @Test
    public void uploadfileRaisesProgressAndResult() throws Exception {
        upload("/test/up.txt");
    }

    @Test
    public void downloadfileBringsTheFileBack() throws Exception {
        File uploaded = upload("/test/down.txt");
        File local = new File(uploaded.getPath() + ".back");
        events.clear(); // the upload's poller has posted its last progress, so what follows is the download's
        impl.downloadfile("/test/down.txt", local.getPath());
        assertEquals("0", await("下载完毕"));
        awaitProgress100();
        assertEquals(Files.readString(uploaded.toPath()), Files.readString(local.toPath()));
    }

    @Test
    public void transfersOfAMissingFileGive5AndStopPolling() throws Exception {
        // Neither source exists: the cloud path was never uploaded and the local file was never
        // written, so both directions give 5.
        impl.downloadfile("/test/missing.txt", new File(System.getProperty("java.io.tmpdir"), "never.txt").getPath());
        assertEquals("5", await("下载完毕"));
        impl.uploadfile(new File(System.getProperty("java.io.tmpdir"), "never-written.txt").getPath(), "/test/never.txt");
        assertEquals("5", await("上传完毕"));
        // Every live thread whose class is nested in the component class is taken for a progress
        // poller. Each gets two seconds to end before the test fails.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().startsWith(u767eu5b9du4e91u901au8bafu63a5u53e3Impl.class.getName() + "$")) {
                thread.join(2000);
                assertFalse("a progress poller outlived its transfer", thread.isAlive());
            }
        }
    }
}
