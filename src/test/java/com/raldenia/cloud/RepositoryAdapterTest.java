/*
 * Before each test, a new backend is started with port 0 and its address is set as the
 * raldenia.baseUrl system property. The repository then comes from the app's own component.
 * tearDown clears the property and stops the server, so no test sees another test's accounts.
 * Every call is made blocking, so the assertions read finished responses.
 */
package com.raldenia.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.raldenia.RaldeniaApp;
import com.raldenia.cloud.repository.RepositoryAdapter;
import com.raldenia.cloud.response.BlackListResponse;
import com.raldenia.cloud.response.CheckVersionResponse;
import com.raldenia.cloud.response.LoginResponse;
import com.raldenia.cloud.response.UserRankResponse;

import backend.BackendServer;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;

/** Each call of the app's repository, through its own graph, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class RepositoryAdapterTest {

    private BackendServer server;
    private RepositoryAdapter repository;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer(6, 3, 2, Arrays.asList("com.example.game"));
        server.start(0);
        System.setProperty("raldenia.baseUrl", server.baseUrl());
        repository = ((RaldeniaApp) RuntimeEnvironment.getApplication()).getAppComponent().getRepository();
    }

    @After
    public void tearDown() {
        System.clearProperty("raldenia.baseUrl");
        server.stop();
    }

    /**
     * Builds the request map with the key spellings the backend reads, EMail and PassWord, and the
     * same map serves both register and login.
     */
    private static HashMap<String, Object> account(String email, String password) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("Name", "Ayşe");
        map.put("Surname", "Yılmaz");
        map.put("EMail", email);
        map.put("PassWord", password);
        return map;
    }

    @Test
    public void registerLoginAndForgetPass() {
        assertTrue(repository.register(account("ayse@example.com", "gizli1")).blockingFirst().getSuccess());
        // A second registration with the same e-mail fails, even with a different password.
        assertFalse(repository.register(account("ayse@example.com", "x")).blockingFirst().getSuccess());

        LoginResponse login = repository.login(account("ayse@example.com", "gizli1")).blockingFirst();
        assertTrue(login.getSuccess());
        assertEquals("Ayşe", login.getUserDto().getName());
        assertEquals("ayse@example.com", login.getUserDto().getEmail());

        // A wrong password is not an HTTP error: the call still emits a response, with success
        // false and a message.
        LoginResponse wrong = repository.login(account("ayse@example.com", "yanlış")).blockingFirst();
        assertFalse(wrong.getSuccess());
        assertNotNull(wrong.getMessage());

        assertNotNull(repository.forgetPass("ayse@example.com").blockingFirst());
        // An unknown e-mail, unlike a wrong password, fails at the HTTP level: blockingFirst
        // rethrows the HttpException, and its code is checked.
        try {
            repository.forgetPass("kimse@example.com").blockingFirst();
            fail("an unknown e-mail must fail");
        } catch (HttpException e) {
            assertEquals(404, e.code());
        }
    }

    @Test
    public void versionAndBlackList() {
        // Version 5 needs an update that is optional, version 2 must update, and version 6 needs
        // none.
        CheckVersionResponse optional = repository.checkVersion(5).blockingFirst();
        assertTrue(optional.getNeedUpdate());
        assertFalse(optional.getForceUpdate());
        assertTrue(repository.checkVersion(2).blockingFirst().getForceUpdate());
        assertFalse(repository.checkVersion(6).blockingFirst().getNeedUpdate());

        // Asking from version 0 returns the whole list and current version 2, while asking from
        // version 2 returns an empty list, so a client already at the current version gets
        // nothing.
        BlackListResponse old = repository.getBlackList("0").blockingFirst();
        assertEquals(Arrays.asList("com.example.game"), old.getList());
        assertEquals(2, old.getCurrentVersion());
        assertTrue(repository.getBlackList("2").blockingFirst().getList().isEmpty());
    }

    @Test
    public void usageCountsTowardsTheRank() {
        repository.register(account("a@example.com", "p")).blockingFirst();
        int id = repository.login(account("a@example.com", "p")).blockingFirst().getUserDto().getId();
        HashMap<String, Object> usage = new HashMap<>();
        usage.put("UserId", id);
        usage.put("Duration", 120_000);
        // ignoreElements with blockingAwait waits for the post to finish without reading its
        // result, so the rank query below already sees the usage.
        repository.addAppUsage(usage).ignoreElements().blockingAwait();

        UserRankResponse rank = repository.userRank(String.valueOf(id), "device").blockingFirst();
        assertEquals(1, rank.getTotalUser());
        assertEquals(1, rank.getCurrentBottomRank());
        // 120,000 ms of usage reads back as an average of 120, and the single registered user is
        // both the total and the bottom rank.
        assertEquals(120, rank.getAverageUsage());
    }
}
