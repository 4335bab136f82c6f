/*
 * Robolectric tests of the local chat store through ProviderUser, ProviderChat, MucInfo and
 * MucUser, using the application context that setUp puts in ContextHelper. Small builders fill
 * only the fields the tests read. The tests cover roster upsert and star ordering, pinning a
 * recent chat, read state and deletion, filtering recents by level and work address, and storing
 * group members.
 */
package com.evtetia.chatmodel.db;

import android.app.Application;

import com.drasanex.proto.message.Muc;
import com.evtetia.chatmodel.bean.UserBean;
import com.evtetia.chatmodel.bean.message.MessageBean;
import com.evtetia.chatmodel.bean.message.RecentMessage;
import com.soltenia.drasanex.commons.helper.ContextHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The exact counts asserted assume each test starts with none of the rows it writes already in the
 * store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatStoreTest {

    private Application ctx;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        ContextHelper.setContext(ctx);
    }

    /**
     * Builds a roster user with relation status 4 and the given star value;
     * rosterIsWrittenAndReadBack expects the star 1 user ahead of the star 0 one.
     */
    private static UserBean friend(String id, String nick, int star) {
        UserBean user = new UserBean();
        user.setUserId(id);
        user.setUserNick(nick);
        user.setRelationStatus(4);
        user.setStar(star);
        return user;
    }

    /**
     * An incoming message to "me" whose content is "hi " plus its id, so the last message can be
     * checked by content; hasReaded 0 makes it count as unread below.
     */
    private static MessageBean message(String id, String from, long time, int hasReaded) {
        MessageBean message = new MessageBean();
        message.setMsgId(id);
        message.setFrom(from);
        message.setTo("me");
        message.setIncoming(true);
        message.setContent("hi " + id);
        message.setHasReaded(hasReaded);
        message.setTime(time);
        return message;
    }

    /**
     * Chat id and user id share one value and chat type is 1; roomType and workAddress are the
     * values recentsAreFilteredByLevelAndWorkAddress varies.
     */
    private static RecentMessage recent(String chatId, int roomType, String workAddress, long time) {
        RecentMessage recent = new RecentMessage();
        recent.setChatId(chatId);
        recent.setUserId(chatId);
        recent.setChatType(1);
        recent.setRoomType(roomType);
        recent.setWorkAddress(workAddress);
        recent.setTime(time);
        return recent;
    }

    /**
     * A null mucNick leaves only the plain nick, as for member a below.
     */
    private static Muc.MucMemberItem member(String id, String nick, String mucNick) {
        Muc.MucMemberItem member = new Muc.MucMemberItem();
        member.setUsername(id);
        member.setUsernick(nick);
        member.setMucusernick(mucNick);
        return member;
    }

    @Test
    public void rosterIsWrittenAndReadBack() {
        ProviderUser.updateOrInsertRosterList(ctx, Arrays.asList(friend("u1", "bob", 0), friend("u2", "anna", 1)));
        // a second write of u1 updates the row instead of adding one
        ProviderUser.updateOrInsertRosterList(ctx, Arrays.asList(friend("u1", "bobby", 0)));

        // The nick from the second write shows that u1's row was updated.
        UserBean u1 = (UserBean) ProviderUser.selectRosterSingle(ctx, "u1");
        assertEquals("bobby", u1.getUserNick());
        // Page 1 with size -1 returns both rows here.
        List<UserBean> page = ProviderUser.selectRosterPage(ctx, 1, -1);
        assertEquals(2, page.size());
        assertEquals("u2", page.get(0).getUserId()); // starred first

        ProviderUser.deleRoster(ctx, "u2");
        assertNull(ProviderUser.selectRosterSingle(ctx, "u2"));
    }

    @Test
    public void recentChatIsPinnedMarkedAndDeleted() {
        ProviderChat.insertOrUpdateRecent(ctx, recent("peer", 0, "X", 1));
        ProviderChat.insertOrUpdateRecent(ctx, recent("other", 0, "X", 2));
        // Two unread messages for peer give a count of 2; m2, at time 20, is the later one that
        // getLastMessage returns.
        ProviderChat.insertMessage(ctx, "peer", message("m1", "peer", 10, 0));
        ProviderChat.insertMessage(ctx, "peer", message("m2", "peer", 20, 0));
        assertEquals(2, ProviderChat.selectUnreadMessageCountOfUser(ctx, "peer"));
        assertEquals("hi m2", ProviderChat.getLastMessage("peer", false).getContent());

        // pin: the older chat moves to the top; pinning again unpins
        ProviderChat.markTop(ctx, "peer", false);
        assertEquals(1, ProviderChat.getTopFlag(ctx, "peer"));
        assertEquals("peer", ProviderChat.selectAllLevelRecents(ctx, ProviderChat.LEVEL_ALL, 0).get(0).getChatId());
        // Called again with true as the last argument, and the flag drops back to 0.
        ProviderChat.markTop(ctx, "peer", true);
        assertEquals(0, ProviderChat.getTopFlag(ctx, "peer"));

        // mark read, then mark the last message unread again
        ProviderChat.updateHasReaded("peer", true);
        // After the chat-id overload with true, neither message is unread, and the recent entry's
        // msgId names m2, the last one written.
        assertEquals(0, ProviderChat.selectUnreadMessageCountOfUser(ctx, "peer"));
        RecentMessage peer = ProviderChat.selectSingeRecent(ctx, "peer");
        assertEquals("m2", peer.getMsgId());
        // The one-argument overload takes a message id and marks only that message unread, so the
        // count is 1, not 2.
        ProviderChat.updateHasReaded(peer.getMsgId());
        assertEquals(1, ProviderChat.selectUnreadMessageCountOfUser(ctx, "peer"));

        // Deleting the chat removes the recent row and its messages, so the unread count goes back
        // to 0.
        ProviderChat.deleChat(ctx, "peer");
        assertNull(ProviderChat.selectSingeRecent(ctx, "peer"));
        assertEquals(0, ProviderChat.selectUnreadMessageCountOfUser(ctx, "peer"));
    }

    @Test
    public void recentsAreFilteredByLevelAndWorkAddress() {
        // Three recents with roomType 0, 1 and 1024 spread over work addresses A and B; only emp
        // gets an unread message.
        ProviderChat.insertOrUpdateRecent(ctx, recent("person", 0, "A", 1));
        ProviderChat.insertOrUpdateRecent(ctx, recent("emp", 1, "B", 2));
        ProviderChat.insertOrUpdateRecent(ctx, recent("notice", 1024, "B", 3));
        ProviderChat.insertMessage(ctx, "emp", message("e1", "emp", 5, 0));

        assertEquals("emp", ProviderChat.selectAllLevelRecents(ctx, 1, 0).get(0).getChatId());
        // Level 0 with address B finds nothing because the only room type 0 chat is at A, while
        // LEVEL_ALL with B finds emp and notice.
        assertEquals(0, ProviderChat.selectAllLevelRecents(ctx, 0, "B", 0).size());
        assertEquals(2, ProviderChat.selectAllLevelRecents(ctx, ProviderChat.LEVEL_ALL, "B", 0).size());
        // only work area B has a chat with unread messages
        assertEquals("B", ProviderChat.selectUnreadChatsByWorkAddress().get(0).getEmpCode());
        assertEquals(1, ProviderChat.selectUnreadChatsByWorkAddress().size());
    }

    @Test
    public void groupMembersAreStoredAndFoundById() {
        Muc.MucItem group = new Muc.MucItem();
        group.setMucid("g1");
        group.setMucname("team");
        MucInfo.insertOrUpdateMuc(ctx, group);
        // Member a has no group nickname and member b has Benny, which getMucUserNick returns in
        // place of the plain nick.
        MucUser.updateGroupUsers(ctx, "g1", Arrays.asList(member("a", "Ann", null), member("b", "Ben", "Benny")));

        assertEquals("Ann", MucUser.selectUserById(ctx, "g1", "a").getUsernick());
        assertNull(MucUser.selectUserById(ctx, "g1", "c"));
        assertEquals("Benny", MucUser.getMucUserNick(ctx, "g1", "b"));
        assertEquals(2, MucInfo.getMucMemberCount("g1"));
        assertEquals("team", MucInfo.selectByMucId(ctx, "g1").getMucname());
        List<Muc.MucMemberItem> members = MucInfo.selectMucMemberItem(ctx, "g1");
        // The removal matches member a against a separately read item, so the size of 1 also
        // checks that MucMemberItem equality matches equal rows.
        members.remove(MucUser.selectUserById(ctx, "g1", "a"));
        assertEquals(1, members.size());

        // Deleting by group id clears all of its members.
        MucUser.delGroupUser(ctx, "g1");
        assertEquals(0, MucInfo.getMucMemberCount("g1"));
    }
}
