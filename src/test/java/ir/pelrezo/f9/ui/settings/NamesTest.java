/*
 * Checks renaming and clearing the names of six kinds of item: wired and wireless zones, remotes,
 * outputs, smart keys and sections. Each kind's test seeds item 1 as "Gate" and then hands a Kind
 * to renameAndClear. That method walks list page, sub page and dialogs, checks each SMS command,
 * feeds the device's reply and compares stored rows through the Kind's rows supplier. Other tests
 * cover turning the wheel back, a second device's separate smart key names and a send that fails.
 */
package ir.pelrezo.f9.ui.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.junit.Test;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.db.DataBase;
import ir.pelrezo.f9.db.table.output.Output;
import ir.pelrezo.f9.db.table.remote.Remote;
import ir.pelrezo.f9.db.table.sections.Sections;
import ir.pelrezo.f9.db.table.smart.Smart;
import ir.pelrezo.f9.db.table.zoneWire.ZoneWire;
import ir.pelrezo.f9.db.table.zonewireless.ZoneWireLess;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;

/**
 * Each kind of name goes list page → sub page → rename dialog / clear dialog. The pages
 * and dialogs of the six kinds share one shape, so one path drives them with each kind's items,
 * slot numbers, views and messages.
 */
public class NamesTest extends SettingsTest {

    /** A kind of name as its pages and dialogs show it; the two items are stored as numbers n1, n2. */
    private record Kind(String setting, String item1, String item2, int n1, int n2, String slot1, String slot2,
                        int field, int ok, int clearOk, int refused, int renamed, int cleared, Supplier<String> rows) {
    }

    @Test
    public void wiredZoneNames() throws Exception {
        // The seeded row is what renameAndClear expects to find shown as item 1's name "Gate".
        DataBase.zoneWireDao.addZoneWire(new ZoneWire(1, 11, 1, "Gate", NUMBER));
        // Wired zones are sent as slots 31 and 32 but stored as numbers 1 and 2; the Kind carries
        // both.
        renameAndClear(new Kind("Wired zone names", "Wired zone 1", "Wired zone 2", 1, 2, "31", "32",
                R.id.et_dia_zone_change_name_zone, R.id.btn_ok_dia_zone, R.id.btn_ok_dia_clear_zone_wire,
                R.string.name_of_wired_zone_must_be_at_least_1_letter, R.string.rename_zone_wire_successfully, R.string.zone_name_was_deleted_by_wire,
                () -> rows(DataBase.zoneWireDao.fetchZoneWiresList(1), z -> z.zoneWireNumber + "=" + z.nameZoneWire)));
    }

    @Test
    public void wirelessZoneNames() throws Exception {
        DataBase.zoneWireLessDao.addZoneWireLess(new ZoneWireLess(1, 11, 1, "Gate", NUMBER));
        // Wireless zones use slots 41 and 42 and share the wired zones' rename field, OK button
        // and refusal message; only the clear button and success messages differ.
        renameAndClear(new Kind("Wireless zone names", "Wireless zone 1", "Wireless zone 2", 1, 2, "41", "42",
                R.id.et_dia_zone_change_name_zone, R.id.btn_ok_dia_zone, R.id.btn_ok_dia_clear_zone_wire_less,
                R.string.name_of_wired_zone_must_be_at_least_1_letter, R.string.rename_succefully_wireless, R.string.wireless_zone_name_removed,
                () -> rows(DataBase.zoneWireLessDao.fetchZoneWiresLessList(1), z -> z.zoneWireLessNumber + "=" + z.nameZoneWireLess)));
        // The clear dialog takes its zone from the wireless key; the wired zone's stays untouched.
        assertEquals(0, prefs.getInt(SharedPreferencesManager.Key.ZONE_WIRE_NUMBER, 0));
    }

    @Test
    public void remoteNames() throws Exception {
        DataBase.remoteDao.addRemote(new Remote(1, 11, 1, "Gate", NUMBER));
        // Remote slots keep their leading zero, so the commands carry "01" and "02".
        renameAndClear(new Kind("Remote names", "Remote 1", "Remote 2", 1, 2, "01", "02",
                R.id.et_dia_remote_enter_name, R.id.btn_ok_dia_remote_enter_name, R.id.btn_ok_dia_clear_remote,
                R.string.remote_name_must_be_at_least_1_letter_long, R.string.remote_name_changed_successfully, R.string.remote_name_removed,
                () -> rows(DataBase.remoteDao.fetchRemoteList(1), r -> r.remoteNumber + "=" + r.nameRemote)));
    }

    @Test
    public void outputNames() throws Exception {
        DataBase.outputDao.addOutput(new Output(1, 11, 1, "Gate", NUMBER));
        // Outputs go out as slots 21 and 22.
        renameAndClear(new Kind("Output names", "Output 1", "Output 2", 1, 2, "21", "22",
                R.id.et_dia_rename_output_enter_name, R.id.btn_ok_rename_output, R.id.btn_ok_dia_clear_output,
                R.string.output_name_must_be_at_least_1_letter, R.string.output_name_changed_successfully, R.string.output_name_deleted,
                () -> rows(DataBase.outputDao.fetchOutputList(1), o -> o.output_number + "=" + o.nameOutput)));
    }

    @Test
    public void anOutputTappedAfterTurningBackIsTheOneOpened() {
        openSettings(0, "Output names");
        // Three backward drags bring a later output onto the wheel. Tapping the slot where "Output
        // 7" now sits must open that output, not whichever item sat there before the turns.
        for (int turn = 0; turn < 3; turn++)
            dragWheel(main, -1);
        tapWheel(main, slotOf(main, "Output 7"));
        assertEquals("Output 7", title());
    }

    @Test
    public void smartKeyNames() throws Exception {
        // Key n is stored as n + 1 (1 is "all smart keys") and sent as slot 60 + n.
        Function<Smart, String> row = s -> s.smartNumber + "=" + s.nameSmart;
        // The rows later read "2=Gate 3=Door", so this seeded row is stored as number 2, smart key
        // 1 under the rule above.
        DataBase.smartDao.addSmart(new Smart(1, 11, 2, "Gate", NUMBER));
        renameAndClear(new Kind("Smart key names", "Smart key 1", "Smart key 2", 2, 3, "61", "62",
                R.id.et_smartkey_dia_change_name, R.id.btn_ok_dia_smartkey, R.id.btn_ok_dia_clear_smart_key,
                R.string.least_one_charact_in_name_smart_key, R.string.rename_smart_key_successful, R.string.smart_key_name_removed,
                () -> rows(DataBase.smartDao.fetchSmartList(1), row)));

        // A second device names its own key 2; the first device's key 2 keeps its name.
        seedDevice(2, "Shop", "09127654321", "5678", 0, 500200, "V5.0.2");
        main = loginToMain("123456", "Shop");
        openSetting(main, "Smart key names");
        pick("Smart key 2");
        pick("Rename");
        enter(dialog(), R.id.et_smartkey_dia_change_name, "Gate", R.id.btn_ok_dia_smartkey);
        // The command is signed with the second device's password and goes to its number; key 2 is
        // still slot 62.
        assertArrayEquals(new String[]{"*5678*71*62*047061074065#", "09127654321"}, sentSms());
        // The reply comes from the second device's number in +98 form.
        receiveSms("+989127654321", "Your SMS Number 62 changed.");
        assertEquals("Gate", subtitle());
        assertEquals("3=Gate", rows(DataBase.smartDao.fetchSmartList(2), row));
        // Device 1's key 2, stored as 3, keeps "Door" from renameAndClear, so a name is stored per
        // device and not per slot alone.
        assertEquals("3=Door", rows(DataBase.smartDao.fetchSmartList(1), row));
        back();
        assertEquals("Gate", shownName("Smart key 2"));
    }

    @Test
    public void aSmartKeyNameNotSentEndsTheWait() throws Exception {
        openSettings(0, "Smart key names");
        pick("Smart key 1");
        pick("Rename");
        Dialog rename = dialog();
        // After OK, a waiting dialog is the latest one shown; failSend then reports the SMS as not
        // sent.
        enter(rename, R.id.et_smartkey_dia_change_name, "Door", R.id.btn_ok_dia_smartkey);
        Dialog waiting = dialog();
        failSend();
        // A failed send ends the wait and keeps the rename dialog open for another try.
        assertFalse(waiting.isShowing());
        assertTrue(rename.isShowing());
    }

    @Test
    public void sectionNames() throws Exception {
        DataBase.sectionsDao.addSections(new Sections(1, 11, 1, "Gate", NUMBER));
        // Sections go out as slots 51 and 52.
        renameAndClear(new Kind("Section names", "Section 1", "Section 2", 1, 2, "51", "52",
                R.id.et_dia_rename_sections_enter_name, R.id.btn_ok_rename_sections, R.id.btn_ok_dia_clear_sections,
                R.string.section_name_must_be_least_1_letter_long, R.string.section_name_was_changed_successfully, R.string.section_name_deleted,
                () -> rows(DataBase.sectionsDao.fetchSectionsList(1), s -> s.sectionsNumber + "=" + s.nameSections)));
    }

    /**
     * With item 1 stored as "Gate": names item 2 "Door" (row added), renames item 1 "Hall" (row
     * updated), clears item 1 (row deleted) with an alarm message arriving before the reply, each by
     * SMS and the device's reply.
     */
    private void renameAndClear(Kind kind) throws Exception {
        openSettings(0, kind.setting);
        // The list page shows the seeded name under item 1's caption before any change.
        assertEquals("Gate", shownName(kind.item1));

        pick(kind.item2);
        // Item 2 has no stored row, so its sub page shows a blank subtitle; trim allows for
        // whitespace.
        assertEquals("", subtitle().trim());
        pick("Rename");
        Dialog rename = dialog();
        // An empty name is refused locally, before any SMS.
        enter(rename, kind.field, "", kind.ok);
        assertEquals(text(kind.refused), dialogText());
        enter(rename, kind.field, "Door", kind.ok);
        // Renames use code 71 with the slot and the name in the device's encoded form, expected
        // exactly as written here.
        assertArrayEquals(new String[]{"*1234*71*" + kind.slot2 + "*04406F06F072#", NUMBER}, sentSms());
        // The device's reply echoes the slot; only then are the message, subtitle and a new row
        // for n2 expected.
        receiveSms(SENDER, "Your SMS Number " + kind.slot2 + " changed.");
        assertEquals(text(kind.renamed), dialogText());
        assertEquals("Door", subtitle());
        // rows sorts its entries, so storage order does not matter; for wired zones this reads
        // "1=Gate 2=Door".
        assertEquals(kind.n1 + "=Gate " + kind.n2 + "=Door", kind.rows.get());

        back();
        // Back on the list page, both names must appear under their captions, so the list rereads
        // stored names.
        assertEquals("Gate", shownName(kind.item1));
        assertEquals("Door", shownName(kind.item2));
        pick(kind.item1);
        assertEquals("Gate", subtitle());
        pick("Rename");
        // Renaming an item that already has a name updates its row instead of adding a second row.
        enter(dialog(), kind.field, "Hall", kind.ok);
        assertArrayEquals(new String[]{"*1234*71*" + kind.slot1 + "*04806106C06C#", NUMBER}, sentSms());
        receiveSms(SENDER, "Your SMS Number " + kind.slot1 + " changed.");
        assertEquals("Hall", subtitle());
        assertEquals(kind.n1 + "=Hall " + kind.n2 + "=Door", kind.rows.get());

        pick("Clear name");
        tap(dialog().findViewById(kind.clearOk));
        // Clearing uses code 70 with just the slot and no name.
        assertArrayEquals(new String[]{"*1234*70*" + kind.slot1 + "#", NUMBER}, sentSms());
        // An unrelated alarm SMS arrives first. The page must keep waiting and act only on the
        // "deleted" reply for this slot.
        receiveSms(SENDER, "Zone 3 alarm");
        receiveSms(SENDER, "Your SMS Number " + kind.slot1 + " deleted.");
        assertEquals(text(kind.cleared), dialogText());
        assertEquals("", subtitle());
        // Clearing deletes item 1's row instead of storing an empty name, so only n2 remains.
        assertEquals(kind.n2 + "=Door", kind.rows.get());
    }

    /** The name a list page shows under an item's caption. */
    private String shownName(String item) {
        // Only the items currently on the wheel are searched, so the item must be visible without
        // turning; otherwise an AssertionError names it.
        ViewGroup wheel = main.findViewById(R.id.test_circle_menu_top);
        for (int i = 0; i < wheel.getChildCount(); i++)
            if (item.equals(label(wheel.getChildAt(i))))
                return ((TextView) wheel.getChildAt(i).findViewById(R.id.tv_label_middle)).getText().toString();
        throw new AssertionError("no wheel item " + item);
    }

    private static <T> String rows(List<T> rows, Function<T, String> row) {
        // A null list gives "". Otherwise each row is formatted, sorted as text and joined with
        // spaces, so rows for 2 and 1 become "1=… 2=…".
        return rows == null ? "" : rows.stream().map(row).sorted().collect(Collectors.joining(" "));
    }
}
