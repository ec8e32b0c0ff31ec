/*
 * Saves, checks and deletes phone book memories over SMS. Each action sends a command carrying the
 * memory number, and the reply decides the shown message. "Boss number 2" uses memory 2 and "SMS
 * number 1" memory 5.
 */
package ir.pelrezo.f9.ui.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import org.junit.Test;

import ir.pelrezo.f9.R;

/** Settings → phone book → a memory: save, check and delete its number. */
public class PhoneBookTest extends SettingsTest {

    @Test
    public void savesChecksAndDeletesMemories() throws Exception {
        openSettings(0, "Phone book");
        pick("Boss number 2");
        assertEquals("Boss number 2", title());

        pick("Save number");
        Dialog save = dialog();
        // An empty number is refused locally, before any SMS.
        enter(save, R.id.et_dia_number_phone, "", R.id.btn_ok_dia_phone_number);
        assertEquals(text(R.string.enter_phone_number), dialogText());
        enter(save, R.id.et_dia_number_phone, "09351112222", R.id.btn_ok_dia_phone_number);
        // Saving uses code 66, then the memory number and the phone number.
        assertArrayEquals(new String[]{"*1234*66*2*09351112222#", NUMBER}, sentSms());
        receiveSms(SENDER, "Memory 2 : 09351112222");
        assertEquals(text(R.string.phone_number_saved), dialogText());

        pick("Check number");
        // Checking sends code 55 without opening a dialog. The reply's number is shown after the
        // item's caption, not in the device's wording.
        assertArrayEquals(new String[]{"*1234*55*2#", NUMBER}, sentSms());
        receiveSms(SENDER, "SMS 1 Memory 2 is : 09351112222");
        assertEquals("Boss number 2 : 09351112222", dialogText());

        back();
        pick("SMS number 1");
        assertEquals("SMS number 1", title());
        pick("Delete number");
        tap(dialog().findViewById(R.id.btn_ok_dia_clear_memory_phone));
        // "SMS number 1" is memory 5 in the commands; deleting uses code 44.
        assertArrayEquals(new String[]{"*1234*44*5#", NUMBER}, sentSms());
        receiveSms(SENDER, "SMS 1 Memory 5 Deleted.");
        assertEquals(text(R.string.memory_cleared), dialogText());

        pick("Check number");
        assertArrayEquals(new String[]{"*1234*55*5#", NUMBER}, sentSms());
        // A memory the device reports as "Empty" gets the memory-empty message instead of a
        // number.
        receiveSms(SENDER, "SMS 1 Memory 5 is : Empty");
        assertEquals(text(R.string.memory_empty), dialogText());
    }
}
