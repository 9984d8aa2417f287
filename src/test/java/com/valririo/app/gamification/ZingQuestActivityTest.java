package com.valririo.app.gamification;

import static com.valririo.app.redemption.EarningsTesting.tap;
import static com.valririo.app.seller.SellingTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;
import com.valririo.app.gamification.activity.ZingQuestActivity;
import com.valririo.app.gamification.fragment.QuestBottomSheet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import stubserver.StubServer;

/** Join a quest from ZingQuest; scratch a card in My Vault and see it in the wallet history. */
@RunWith(RobolectricTestRunner.class)
public class ZingQuestActivityTest {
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

    @Test
    public void joiningAnAvailableQuestFromZingQuest() {
        ZingQuestActivity quests = start(ZingQuestActivity.class, intent(ZingQuestActivity.class));
        // The vault explains ZingCoins; a user who has coins goes back to the quests by their tab.
        tap(quests.findViewById(R.id.tvMyVault));
        slideIn(quests);
        tap(quests.findViewById(R.id.txtWhatZingCoins));
        assertEquals(Intent.ACTION_VIEW, shadowOf(quests).getNextStartedActivity().getAction());
        assertEquals(View.GONE, quests.findViewById(R.id.btnEarnZingCoins).getVisibility()); // the empty state's button
        tap(quests.findViewById(R.id.tvMyQuest));
        slideIn(quests);
        joinSellQuest(quests);
    }

    @Test
    @Config(qualifiers = "w400dp-h4000dp")
    public void aCompletedQuestPaysItsCoinsAndMovesToTheCompletedQuests() {
        ZingQuestActivity quests = start(ZingQuestActivity.class, intent(ZingQuestActivity.class));
        assertTrue(screen(quests), waitFor(() -> screen(quests).contains("300 ZingCoins")));
        joinSellQuest(quests);
        listGiftCard("1111222233334444"); // the quest's task, done on the selling screens
        assertTrue(waitFor(() -> state(server).getAsJsonObject("quests").getAsJsonObject("1").get("completed").getAsBoolean()));

        quests.onRefresh(); // the user pulls to refresh
        // The coins include the quest's 120, the quest has left the lists and the other quest is still on offer.
        assertTrue(screen(quests), waitFor(() -> framed(() -> screen(quests).contains("420 ZingCoins") && screen(quests).contains("Survey star")
                && !screen(quests).contains("Sell a gift card"))));
        tap(quests.findViewById(R.id.completeQuestText));
        assertTrue(screen(quests), waitFor(() -> framed(() -> quests.getSupportFragmentManager().findFragmentByTag("CompletedQuestFragment") != null
                && screen(quests).contains("Sell a gift card") && screen(quests).contains("120 ZingCoins Earned"))));
    }

    @Test
    @Config(qualifiers = "w400dp-h4000dp")
    public void pullingToRefreshTheCoinHistoryShowsEachTransactionOnce() {
        ZingQuestActivity quests = start(ZingQuestActivity.class, intent(ZingQuestActivity.class));
        tap(quests.findViewById(R.id.tvMyVault));
        slideIn(quests);
        tap(quests.findViewById(R.id.tvTransactions));
        assertTrue(screen(quests), waitFor(() -> screen(quests).contains("Welcome bonus")));
        RecyclerView history = quests.findViewById(R.id.rcvZingCoinTransaction);
        assertEquals(1, history.getAdapter().getItemCount());

        quests.onRefresh(); // the user pulls to refresh
        assertTrue(server.log.toString(), waitFor(() -> server.log.stream().filter(l -> l.contains("zingcoin-transactions")).count() == 2));
        settle();
        assertEquals("the one transaction, not repeated", 1, history.getAdapter().getItemCount());
    }

    /** The quest's sheet, recreated by the system with its screen (a rotation), still shows the quest. */
    @Test
    public void questSheetRecreatedWithItsScreenStillShowsTheQuest() {
        ActivityController<ZingQuestActivity> controller = Robolectric.buildActivity(ZingQuestActivity.class, intent(ZingQuestActivity.class)).setup();
        openSellQuest(controller.get());

        controller.recreate();
        ZingQuestActivity quests = controller.get();
        assertTrue(waitFor(() -> quests.getSupportFragmentManager().findFragmentByTag("MyQuestFragment") instanceof QuestBottomSheet));
        Fragment sheet = quests.getSupportFragmentManager().findFragmentByTag("MyQuestFragment");
        assertTrue(waitFor(() -> "Sell a gift card".equals(((TextView) sheet.requireView().findViewById(R.id.questNameText)).getText().toString())));
    }

    /** The condition after a frame has drawn (lists lay out their rows on a frame). */
    private static boolean framed(java.util.function.BooleanSupplier condition) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return condition.getAsBoolean();
    }

    /** The chosen page slides in as the screen draws its frames. */
    private static void slideIn(ZingQuestActivity quests) {
        for (int frame = 0; frame < 3; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            android.view.View screen = quests.getWindow().getDecorView();
            screen.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        }
    }

    /** Opens the "Sell a gift card" quest's details sheet from its card. */
    private Fragment openSellQuest(ZingQuestActivity quests) {
        boolean shown = waitFor(() -> screen(quests).contains("Sell a gift card"));
        assertTrue(screen(quests) + " | " + server.log, shown);

        // Tapping the quest card opens its details with the opt-in button.
        android.view.View card = quests.findViewById(R.id.cardQuest);
        assertNotNull(card);
        while (!(card.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) card = (android.view.View) card.getParent();
        tap(card);
        assertTrue(waitFor(() -> quests.getSupportFragmentManager().findFragmentByTag("MyQuestFragment") instanceof QuestBottomSheet));
        return quests.getSupportFragmentManager().findFragmentByTag("MyQuestFragment");
    }

    /** Opens the "Sell a gift card" quest from its card and joins it. */
    private void joinSellQuest(ZingQuestActivity quests) {
        Fragment sheet = openSellQuest(quests);
        tap(sheet.requireView().findViewById(R.id.optInButton));

        assertTrue(waitFor(() -> state(server).getAsJsonObject("quests").has("1")));
    }

    /** Opens the vault's first card (the 100-coin card) and scratches it off as a finger does. */
    private Dialog scratchFirstCard(ZingQuestActivity quests) {
        RecyclerView cards = quests.findViewById(R.id.rcvScratchCards);
        assertTrue(screen(quests) + " | " + server.log, waitFor(() -> cards.getAdapter() != null));
        slideIn(quests);
        assertNotNull("no card laid out", cards.findViewHolderForAdapterPosition(0));
        tap(cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.clroot));
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);

        // A device plays the win's coin sound; Robolectric needs to be told the sound's length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // A finger drags across the card, row by row, until it is scratched off.
        View card = dialog.findViewById(R.id.layoutScratchCard);
        assertTrue("the card is not laid out", card.getWidth() > 0 && card.getHeight() > 0);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 100; i++) {
            float x = (i % 10 + 0.5f) * card.getWidth() / 10, y = (i / 10 + 0.5f) * card.getHeight() / 10;
            MotionEvent e = MotionEvent.obtain(t, t + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0);
            card.dispatchTouchEvent(e);
            e.recycle();
        }
        return dialog;
    }

    /** A scratched card closed with back leaves the next card to be scratched and claimed. */
    @Test
    @Config(qualifiers = "w400dp-h4000dp")
    public void aCardClosedWithBackLeavesTheNextCardClaimable() {
        ZingQuestActivity quests = start(ZingQuestActivity.class, intent(ZingQuestActivity.class));
        tap(quests.findViewById(R.id.tvMyVault));
        Dialog first = scratchFirstCard(quests);
        assertTrue(server.log.toString(), waitFor(() -> state(server).get("zingcoin").getAsInt() == 200));
        first.onBackPressed();
        settle();
        assertTrue(!first.isShowing());

        scratchFirstCard(quests);
        assertTrue(server.log.toString(), waitFor(() -> state(server).get("zingcoin").getAsInt() == 100));
    }

    @Test
    @Config(qualifiers = "w400dp-h4000dp") // the vault's cards laid out below its header
    public void scratchingACardInMyVaultSpendsItsCoinsAndShowsInTheWalletHistory() {
        ZingQuestActivity quests = start(ZingQuestActivity.class, intent(ZingQuestActivity.class));
        tap(quests.findViewById(R.id.tvMyVault));
        Dialog dialog = scratchFirstCard(quests);
        assertTrue(server.log.toString(), waitFor(() -> state(server).get("zingcoin").getAsInt() == 200));
        String won = server.log.stream().filter(l -> l.startsWith("scratch card 100 won ")).findFirst().get().substring(21);
        assertTrue(waitFor(() -> ("₹" + won).equals(((TextView) dialog.findViewById(R.id.tvCashbackAmount)).getText().toString())));
        tap(dialog.findViewById(R.id.ivClose));

        tap(quests.findViewById(R.id.tvTransactions));
        assertTrue(screen(quests), waitFor(() -> screen(quests).contains("Scratched a card for 100 ZingCoins")));
        assertEquals(1, server.log.stream().filter(l -> l.startsWith("scratch card 100 won")).count());
    }

    /** A won card's dialog, once closed, keeps its own amount when the next card is scratched. */
    @Test
    @Config(qualifiers = "w400dp-h4000dp")
    public void aClosedCardsDialogIsNotUpdatedByTheNextCard() {
        ZingQuestActivity quests = start(ZingQuestActivity.class, intent(ZingQuestActivity.class));
        tap(quests.findViewById(R.id.tvMyVault));
        Dialog first = scratchFirstCard(quests);
        TextView firstAmount = first.findViewById(R.id.tvCashbackAmount);
        assertTrue(server.log.toString(), waitFor(() -> firstAmount.getText().length() > 0));
        String firstWon = firstAmount.getText().toString();
        tap(first.findViewById(R.id.ivClose));

        Dialog second = scratchFirstCard(quests);
        TextView secondAmount = second.findViewById(R.id.tvCashbackAmount);
        assertTrue(server.log.toString(), waitFor(() -> secondAmount.getText().length() > 0));
        assertTrue(secondAmount.getText() + " won twice", !firstWon.equals(secondAmount.getText().toString()));
        assertEquals(firstWon, firstAmount.getText().toString());
    }
}
