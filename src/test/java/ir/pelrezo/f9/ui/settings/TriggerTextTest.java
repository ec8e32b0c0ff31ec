/*
 * Sets a G6 device's two trigger texts over SMS, so setup uses user type 10. Slot 0 sets text 1
 * and slot 5 sets text 2, through the same dialog layout. A failure reply keeps the dialog open
 * for a retry, and a confirming reply is shown word for word.
 */
package ir.pelrezo.f9.ui.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;

import ir.pelrezo.f9.R;

/** G6: settings → trigger text (ChangeExcitationTextListener, DialogChangeExcitationText). */
public class TriggerTextTest extends SettingsTest {

    @Test
    public void setsBothTriggerTexts() throws Exception {
        openSettings(10, "Trigger text");
        assertEquals(text(R.string.change_stimulus_text), title());

        tapWheel(main, 0);
        Dialog first = dialog();
        // An empty text is refused locally, before any SMS.
        enter(first, R.id.et_excitation, "", R.id.btn_ok_excitation);
        assertEquals(text(R.string.enter_the_stimulus_text), dialogText());
        enter(first, R.id.et_excitation, "Fire", R.id.btn_ok_excitation);
        // Text 1 is sent after code 91 as typed, with no encoding.
        assertArrayEquals(new String[]{"*1234*91*Fire#", NUMBER}, sentSms());
        receiveSms(SENDER, "Requet Failed .");
        // The failed reply gives the retry message and leaves the dialog open; OK resends the same
        // text.
        assertEquals(text(R.string.alert_dialog_message_error_try), dialogText());
        assertTrue(first.isShowing());
        tap(first.findViewById(R.id.btn_ok_excitation));
        receiveSms(SENDER, "Trigger text 1 : Fire");
        assertEquals("Trigger text 1 : Fire", dialogText());

        tapWheel(main, 5);
        enter(dialog(), R.id.et_excitation, "Smoke", R.id.btn_ok_excitation);
        // Text 2 uses code 92, which is the only difference from text 1.
        assertArrayEquals(new String[]{"*1234*92*Smoke#", NUMBER}, sentSms());
        receiveSms(SENDER, "Trigger text 2 : Smoke");
        assertEquals("Trigger text 2 : Smoke", dialogText());
    }

    @Test
    public void aTriggerTextNotSentIsReported() throws Exception {
        openSettings(10, "Trigger text");
        tapWheel(main, 0);
        enter(dialog(), R.id.et_excitation, "Fire", R.id.btn_ok_excitation);
        failSend();
        // A send reported as failed gives the not-sent message.
        assertEquals(text(R.string.alert_dialog_message_not_send_sms), dialogText());
    }
}
