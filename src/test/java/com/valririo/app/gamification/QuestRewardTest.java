/*
 * Robolectric tests of the ZingCoin balance through GamificationViewModel and QuestViewModel
 * against the StubServer. startServer and signIn run before each test; the view models load
 * asynchronously, so each check polls with waitFor, and state(server) reads the server's JSON
 * state directly. The first test claims quest 1, does its task by listing gift cards and checks
 * the reward lands once; the second spends coins on scratch cards.
 */
package com.valririo.app.gamification;

import static com.valririo.app.seller.SellingTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valririo.app.gamification.viewmodel.GamificationViewModel;
import com.valririo.app.gamification.viewmodel.QuestViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The quest rule: a joined quest pays its ZingCoins once; the vault rule: a scratch card costs its ZingCoins. */
@RunWith(RobolectricTestRunner.class)
public class QuestRewardTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A new view model per call fetches the balance anew instead of reusing an earlier value.
     */
    private String coins() {
        GamificationViewModel wallet = new GamificationViewModel();
        assertTrue(waitFor(() -> wallet.getCoinsText().getValue() != null));
        return wallet.getCoinsText().getValue();
    }

    @Test
    public void completingAQuestPaysItsCoinsOnce() {
        assertEquals("300", coins());
        QuestViewModel quests = new QuestViewModel();
        quests.claimReward(1);
        assertTrue(waitFor(() -> Boolean.TRUE.equals(quests.getClaimSuccess().getValue())));

        listGiftCard("1111222233334444");
        // Coins are read only once the server holds the listing: 300 plus the quest's 120 gives
        // 420.
        assertTrue(waitFor(() -> state(server).getAsJsonArray("listings").size() == 1));
        assertEquals("420", coins());

        listGiftCard("5555666677778888");
        assertTrue(waitFor(() -> state(server).getAsJsonArray("listings").size() == 2));
        // A second listing leaves 420, so the quest pays only once.
        assertEquals("420", coins());

        quests.loadQuestPage(1);
        assertTrue(waitFor(() -> quests.getCompletedQuests().getValue() != null));
        assertEquals(1, quests.getCompletedQuests().getValue().size());
        // The completed quest reports the same 120 that was added to the balance.
        assertEquals(120, quests.getCompletedQuests().getValue().get(0).getTotalZingcoinEarned());
    }

    @Test
    public void scratchingACardSpendsItsCoinsOnlyWhenTheUserHasThem() {
        GamificationViewModel vault = new GamificationViewModel();
        assertTrue(waitFor(() -> "300".equals(vault.getCoinsText().getValue())));
        vault.scratch(100);
        assertTrue(waitFor(() -> vault.getCashWon().getValue() != null && vault.getCashWon().getValue() > 0));
        // The 100-coin card leaves 300 − 100 = 200 on the server.
        assertEquals(200, state(server).get("zingcoin").getAsInt());

        // The bigger card costs 500 and only 200 are left.
        vault.scratch(500);
        // 500 is more than the 200 left, so the view model posts an error and the server balance
        // stays at 200.
        assertTrue(waitFor(() -> vault.getUpdateError().getValue() != null));
        assertEquals(200, state(server).get("zingcoin").getAsInt());
    }
}
