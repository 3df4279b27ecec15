/*
 * Robolectric check of HQDBAdapter's user table. Writing a user name a second time replaces the
 * earlier row, isSw is kept per openid, and deleting by openid and by name empties the table and
 * clears the isSw flag.
 */
package com.alsalin.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alsalin.sdk.data.UserInfoEntity;
import com.alsalin.sdk.db.HQDBAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HQDBAdapterTest {
	private static UserInfoEntity user(String openid, String name, int isSw) {
		UserInfoEntity user = new UserInfoEntity();
		user.openid = openid;
		user.username = name;
		user.password = "pw-" + openid;
		user.expires_in = 1234;
		user.isSw = isSw;
		return user;
	}

	@Test
	public void savesUpdatesByUserNameListsAndDeletes() {
		HQDBAdapter db = new HQDBAdapter(RuntimeEnvironment.getApplication());
		// On an empty table getLastUserInfo still returns an entity, with a null username, rather
		// than null.
		assertNull(db.getLastUserInfo().username);
		db.insertUser(user("o1", "a@mail.test", 0));
		db.insertUser(user("o2", "b@mail.test", 1));
		// Same name as the o1 row. The count of 2 below shows this write replaces that row instead
		// of adding a third.
		db.insertUser(user("o3", "a@mail.test", 1));

		List<UserInfoEntity> users = db.getUserInfo();
		assertEquals(2, users.size());
		// getLastUserInfo gives the o2 row here even though o3 was written after it.
		UserInfoEntity last = db.getLastUserInfo();
		assertEquals("b@mail.test", last.username);
		assertEquals("o2", last.openid);
		assertEquals("pw-o2", last.password);
		assertEquals(1234, last.expires_in);
		assertEquals("o3", users.get(1).openid);
		assertTrue(db.checkSw("o3"));
		assertFalse(db.checkSw("o1"));

		db.delUser("o2");
		db.delUserByName("a@mail.test");
		assertTrue(db.getUserInfo().isEmpty());
		// After deletion, checkSw answers false for o3 as it does for o1, whose isSw was 0.
		assertFalse(db.checkSw("o3"));
	}
}
