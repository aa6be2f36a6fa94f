/*
 * Robolectric tests of the file browser screen. open mounts external storage holding four files in
 * mixed case, an empty nested folder and a dangling symbolic link, then builds a fresh activity
 * for each test. The helpers read the shown names from fileEntries, tap a row at that name's
 * index, press up and read the directory label. The tests cover sorting, folder navigation, which
 * taps add playlist rows, the playlist menu's clear and reload, a failed listing, and back.
 */
package com.seldatia.awesomemusic.kmmm.virthal_dj_mixer;

import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import app.mixer.core.base.common.data.MusicFileLoader;
import app.mixer.core.base.common.playlist.MusicFile;

import com.seldatia.awesomemusic.kmmm.virthal_dj_mixer.activity.Activity_file_browser;
import com.seldatia.awesomemusic.kmmm.virthal_dj_mixer.activity.Activity_select_music;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FileBrowserTest {
    private File root;
    private Activity_file_browser browser;

    @Before
    public void open() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        root = Environment.getExternalStorageDirectory();
        // The mixed case makes the expected order A, b, c, D, which shows that the listing sorts
        // without regard to case.
        for (String name : new String[]{"b.mp3", "A.ogg", "c.txt", "D.MP3"}) {
            new File(root, name).createNewFile();
        }
        new File(root, "Music/Empty").mkdirs();
        // A link to nothing cannot be read, even by root.
        Files.createSymbolicLink(new File(root, "gone").toPath(), new File(root, "missing").toPath());
        browser = Robolectric.buildActivity(Activity_file_browser.class).setup().get();
    }

    private List<String> listed() {
        List<String> names = new ArrayList<>();
        for (Activity_file_browser.FileEntry entry : browser.fileEntries) {
            names.add(entry.name);
        }
        return names;
    }

    private void tap(String name) {
        // tap needs the name to be in the listing, since indexOf gives -1 for a missing name.
        shadowOf((ListView) browser.findViewById(R.id.fileListView)).performItemClick(listed().indexOf(name));
    }

    private void up() {
        browser.findViewById(R.id.upDirectoryButton).performClick();
    }

    private String shownPath() {
        return ((TextView) browser.findViewById(R.id.currentDirectoryTextView)).getText().toString();
    }

    @Test
    public void listsTheStartDirectorySortedWithIconsAndLeavesUnreadableOut() {
        // The dangling link "gone" is absent, because unreadable entries are left out; index 4,
        // Music, is the only folder.
        assertEquals(List.of("A.ogg", "b.mp3", "c.txt", "D.MP3", "Music"), listed());
        assertEquals(R.drawable.file_icon, browser.fileEntries.get(0).iconRes);
        assertEquals(R.drawable.folder_icon, browser.fileEntries.get(4).iconRes);
        assertEquals("Current directory: " + root.getAbsolutePath() + "/", shownPath());
        // Up starts enabled because the storage directory is not the filesystem root.
        assertTrue(browser.findViewById(R.id.upDirectoryButton).isEnabled());
    }

    @Test
    public void foldersOpenAndUpReturns() {
        tap("Music");
        assertEquals(List.of("Empty"), listed());
        tap("Empty");
        // An empty folder shows a single placeholder row and sets emptyDirectory instead of
        // showing an empty list.
        assertEquals(List.of("Directory is empty"), listed());
        assertTrue(browser.emptyDirectory);
        up();
        up();
        // Two ups undo the two taps, and the listing is rebuilt with the same five entries.
        assertEquals(root.getAbsoluteFile(), browser.currentDir.getAbsoluteFile());
        assertEquals("Current directory: " + root.getAbsolutePath() + "/", shownPath());
        assertEquals(5, listed().size());
    }

    @Test
    public void upClimbsToTheRootWhereItIsDisabled() {
        // pathParts empties only at "/", so the loop stops at the filesystem root.
        while (!browser.pathParts.isEmpty()) {
            up();
        }
        assertEquals("Current directory: /", shownPath());
        assertFalse(browser.findViewById(R.id.upDirectoryButton).isEnabled());
        // At the root the host's own filesystem is listed, which the test expects to hold tmp.
        assertTrue(listed().contains("tmp"));
    }

    @Test
    public void musicFilesAloneJoinThePlaylist() {
        tap("b.mp3");
        tap("D.MP3");
        tap("A.ogg");
        tap("c.txt");
        tap("Music");
        tap("Empty");
        tap("Directory is empty");
        // Rows come back in tap order because loadMusicFiles(false) orders by _id; the .txt file,
        // the folders and the placeholder row add nothing.
        List<String> added = new ArrayList<>();
        for (MusicFile file : new MusicFileLoader(browser).loadMusicFiles(false)) {
            added.add(file.name + "=" + file.path);
        }
        String at = root.getAbsolutePath() + "/";
        // Each path is the shown directory plus the name, and the upper-case .MP3 is accepted like
        // .mp3.
        assertEquals(List.of("b.mp3=" + at + "b.mp3", "D.MP3=" + at + "D.MP3", "A.ogg=" + at + "A.ogg"), added);
        assertEquals(3, browser.playlistItems.size());
        assertEquals(3, ((ListView) browser.findViewById(R.id.playlist)).getAdapter().getCount());
    }

    @Test
    public void menuEmptiesAndReloadsThePlaylist() {
        tap("b.mp3");
        tap("A.ogg");
        browser.popupButton.performClick();
        // Menu item 0 empties both the in-memory list and the database table.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(browser.playlistItems.isEmpty());
        assertTrue(browser.dbHelper.loadMusicFiles(false).isEmpty());

        tap("b.mp3");
        tap("A.ogg");
        // The in-memory list is cleared by hand, so only a reload from the database can fill it
        // again; item 1 returns A.ogg before b.mp3, the reverse of the tap order, so it sorts by
        // name.
        browser.playlistItems.clear();
        browser.popupButton.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("A.ogg", browser.playlistItems.get(0).name);
        assertEquals("b.mp3", browser.playlistItems.get(1).name);
    }

    @Test
    public void aListingThatFailsStaysEmpty() {
        // A readable file exists but gives no listing.
        browser.currentDir = new File(root, "c.txt");
        // c.txt is a file, so listing it yields no entries, and the test expects an empty list
        // rather than an exception.
        browser.loadDirectory();
        assertTrue(listed().isEmpty());
    }

    @Test
    public void backOpensTheTrackList() {
        // Back finishes the browser and opens the track list.
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
        assertEquals(Activity_select_music.class.getName(),
                shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
    }
}
