/*
 * Covers the word book, word lookup and example sentences reached from the Me tab, with the app
 * started and the watch account logged in before every test. Data is seeded and checked through
 * api(), a direct call to the local backend as the current user. Screens are reached by open(),
 * which taps a view and builds the activity it started. Lists are read through text(), which
 * forces a fixed layout so view holders exist. Sentence playback is observed by a listener from
 * countClipsStopped that counts play-then-idle transitions while runClockUntil advances the clock.
 */
package com.prilavex.genius.pages.nwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.prilavex.genius.common.manager.FZLoginManager;
import com.prilavex.genius.data.source.local.db.user.FZUser;
import com.prilavex.genius.pages.nwords.wordsentence.WordSentenceActivity;
import com.prilavex.genius.widget.swiperefresh.GSwipeRefreshRecyclerView;
import com.prilavex.peiyin.genius.AppTestSupport;
import com.prilavex.peiyin.genius.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The word book, word search and example sentences, from the Me tab of the started app. */
@RunWith(RobolectricTestRunner.class)
public class WordBookTest {
    private Activity main;

    @Before
    public void setUp() {
        main = AppTestSupport.startApp().get();
        // Logged in after the app starts, so every test begins on the logged-in Me tab.
        AppTestSupport.loginAsWatchUser();
    }

    @Test
    public void wordBookListsTheWordsAndMasteringOneMovesIt() throws Exception {
        // words/add takes a JSON array of word objects; api URL-encodes it as one value.
        api("words/add", "word", "[{\"word\":\"apple\"},{\"word\":\"cat\"}]");
        Activity wordMain = open(main, main.findViewById(R.id.layoutRecitWords));
        RecyclerView rows = wordMain.findViewById(R.id.rv_word);
        // Row 0 is the unmastered group and row 1 the mastered one; each title carries its count
        // in parentheses.
        assertTrue(AppTestSupport.idleUntil(() -> "未掌握的单词（2）".equals(text(rows, 0, R.id.tv_title)), 5000));
        assertEquals("已掌握的单词（0）", text(rows, 1, R.id.tv_title));

        Activity notMastered = open(wordMain, rows.findViewHolderForAdapterPosition(0).itemView);
        TextView progress = notMastered.findViewById(R.id.tv_progress);
        // Progress reads position/total, so "1/2" means the first of the two unmastered words is
        // showing.
        assertTrue(AppTestSupport.idleUntil(() -> "1/2".equals(progress.getText().toString()), 5000));
        RecyclerView card = ((GSwipeRefreshRecyclerView) notMastered.findViewById(R.id.rv_srt)).getRecyclerView();
        assertEquals("cat", text(card, 0, R.id.tv_word));

        // Marking the current word as mastered moves the page on to the next word, so progress
        // becomes "2/2" and the card shows apple.
        AppTestSupport.tap(notMastered.findViewById(R.id.iv_word_grasp));
        assertTrue(AppTestSupport.idleUntil(() -> "2/2".equals(progress.getText().toString()), 5000));
        assertEquals("apple", text(card, 0, R.id.tv_word));
        // The word-book list must update its counts to one unmastered and one mastered word.
        assertTrue(AppTestSupport.idleUntil(() -> "已掌握的单词（1）".equals(text(rows, 1, R.id.tv_title)), 5000));
        assertEquals("未掌握的单词（1）", text(rows, 0, R.id.tv_title));

        Activity mastered = open(wordMain, rows.findViewHolderForAdapterPosition(1).itemView);
        TextView masteredProgress = mastered.findViewById(R.id.tv_progress);
        assertTrue(AppTestSupport.idleUntil(() -> "1/1".equals(masteredProgress.getText().toString()), 5000));
        RecyclerView masteredCard = ((GSwipeRefreshRecyclerView) mastered.findViewById(R.id.rv_srt)).getRecyclerView();
        // The mastered list holds just the word marked above.
        assertEquals("cat", text(masteredCard, 0, R.id.tv_word));
    }

    @Test
    public void aSearchedWordShowsItsMeaningAndCanBeAdded() throws Exception {
        Activity detail = search("apple");
        TextView meaning = detail.findViewById(R.id.tv_explanation);
        // Waits up to 5000 ms for the lookup reply to fill in the meaning, then checks the
        // phonetic from the same reply.
        assertTrue(AppTestSupport.idleUntil(() -> "n. 苹果".equals(meaning.getText().toString()), 5000));
        assertEquals("[ˈæpl]", ((TextView) detail.findViewById(R.id.tv_en_phonetic)).getText().toString());

        View add = detail.findViewById(R.id.iv_word_add);
        AppTestSupport.tap(add);
        // The add button hides once the server accepts the word.
        assertTrue(AppTestSupport.idleUntil(() -> add.getVisibility() == View.GONE, 5000));
        // The server's unmastered list must now contain apple.
        assertTrue(api("words/index", "is_grasp", "0").contains("\"word\":\"apple\""));
    }

    @Test
    public void aWordTheDictionaryDoesNotKnowShowsTheBackendsMessage() {
        Activity detail = search("xyzzy");
        // For an unknown word the toast carries the backend's message, and the explanation stays
        // empty.
        assertTrue(AppTestSupport.idleUntil(() -> "未找到该单词".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("", ((TextView) detail.findViewById(R.id.tv_explanation)).getText().toString());
    }

    @Test
    public void aWordsSentencesAreTheSubtitlesThatHoldIt() throws Exception {
        Activity detail = search("cat");
        Activity sentences = open(detail, detail.findViewById(R.id.iv_word_sentence));
        TextView progress = sentences.findViewById(R.id.tv_progress);
        assertTrue(AppTestSupport.idleUntil(() -> "1/2".equals(progress.getText().toString()), 5000));
        // The listener is attached before the clock is advanced, so the first clip's play and stop
        // are both seen.
        int[] clipsStopped = countClipsStopped(sentences);
        // each sentence's clip plays, and the page's timer stops it at the clip's end
        assertTrue(AppTestSupport.runClockUntil(() -> clipsStopped[0] == 1, 5000));
        RecyclerView card = ((GSwipeRefreshRecyclerView) sentences.findViewById(R.id.rv_srt)).getRecyclerView();
        Set<String> shown = new HashSet<>();
        shown.add(text(card, 0, R.id.tv_en).trim());
        // the line's last word opens its lookup like the others
        String lastWord = AppTestSupport.tapLastWord(sentences).getStringExtra("key_word");
        // The tapped word must be the sentence's last one, before its full stop: for "The cat is
        // sleeping." it is "sleeping".
        assertTrue(lastWord, text(card, 0, R.id.tv_en).trim().endsWith(" " + lastWord + "."));
        ((WordSentenceActivity) sentences).showNext();
        // showNext is called directly; progress must reach "2/2" and the second clip must also
        // play and stop.
        assertTrue(AppTestSupport.idleUntil(() -> "2/2".equals(progress.getText().toString()), 5000));
        assertTrue(AppTestSupport.runClockUntil(() -> clipsStopped[0] == 2, 5000));
        shown.add(text(card, 0, R.id.tv_en).trim());
        // Compared as a set, so the order in which the two sentences come does not matter.
        assertEquals(new HashSet<>(Arrays.asList("The cat is sleeping.", "Good night, little cat.")), shown);
    }

    /** Counts the sentence page's clips that played and then were stopped. */
    private static int[] countClipsStopped(Activity sentences) throws Exception {
        // Single-element arrays let the anonymous listener update counts that the caller reads
        // later.
        int[] stopped = new int[1];
        boolean[] played = new boolean[1];
        AppTestSupport.player(sentences).addListener(new Player.EventListener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // Stays true once playback has started, until the next stop resets it.
                played[0] |= isPlaying;
            }

            @Override
            public void onPlaybackStateChanged(int state) {
                // A return to STATE_IDLE counts only after a play, so an idle state before any
                // clip has played is not counted as a stop.
                if (state == Player.STATE_IDLE && played[0]) {
                    played[0] = false;
                    stopped[0]++;
                }
            }
        });
        return stopped;
    }

    /** Me tab → 查单词 → the word typed and searched → its detail page. */
    private Activity search(String word) {
        // Typing the word and sending the IME search action starts the detail page, which is built
        // and returned.
        Activity search = open(main, main.findViewById(R.id.layoutSearchWords));
        EditText box = search.findViewById(R.id.ed_text);
        box.setText(word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return AppTestSupport.next(search).get();
    }

    /** Taps the view (past the app's 500 ms double-tap guard) and builds the activity it starts. */
    private static Activity open(Activity from, View view) {
        // Builds the activity that the tap started from the given one.
        AppTestSupport.tap(view);
        return AppTestSupport.next(from).get();
    }

    private static String text(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Returns null when no holder is at the position, so a poll such as "1/2".equals(…) keeps
        // waiting instead of throwing.
        return holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /** A call to the backend stand-in as the logged-in user; returns the reply's body. */
    private static String api(String path, String... params) throws Exception {
        // The query starts with uid and auth_token; names and values come in pairs, and only the
        // values are URL-encoded.
        FZUser user = FZLoginManager.getInstance().getUser();
        StringBuilder query = new StringBuilder("uid=" + user.uid + "&auth_token=" + user.auth_token);
        for (int i = 0; i < params.length; i += 2) {
            query.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(AppTestSupport.server().url() + "/" + path + "?" + query).openConnection();
        try (InputStream in = c.getInputStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // A reply without status 1 fails the test, with the body as the message.
            assertTrue(body, body.contains("\"status\":1"));
            return body;
        }
    }
}
