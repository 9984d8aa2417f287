package com.valririo.app.gamification;

import static com.valririo.app.seller.SellingTesting.*;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.valririo.app.R;
import com.valririo.app.gamification.activity.ZingQuestActivity;
import com.valririo.app.gamification.fragment.QuestBottomSheet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** M1 join a quest from ZingQuest. */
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
        boolean shown = waitFor(() -> screen(quests).contains("Sell a gift card"));
        assertTrue(screen(quests) + " | " + server.log, shown);

        // Tapping the quest card opens its details with the opt-in button.
        android.view.View card = quests.findViewById(R.id.cardQuest);
        assertNotNull(card);
        while (!(card.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) card = (android.view.View) card.getParent();
        card.performClick();
        assertTrue(waitFor(() -> quests.getSupportFragmentManager().findFragmentByTag("MyQuestFragment") instanceof QuestBottomSheet));
        Fragment sheet = quests.getSupportFragmentManager().findFragmentByTag("MyQuestFragment");
        sheet.requireView().findViewById(R.id.optInButton).performClick();

        assertTrue(waitFor(() -> state(server).getAsJsonObject("quests").has("1")));
    }
}
