/*
 * Charges the device's SIM and asks its balance over SMS from the SIM charge wheel page. Slot 0
 * opens the serial dialog and slot 5 sends the balance query. A failure reply shows a retry
 * message and keeps the dialog, while other replies are shown as the device sent them.
 */
package ir.pelrezo.f9.ui.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;

import ir.pelrezo.f9.R;

public class SimChargeTest extends SettingsTest {

    @Test
    public void chargesBySerialAndShowsTheBalance() throws Exception {
        openSettings(0, "SIM charge");
        assertEquals(text(R.string.charging_device_sim_card), title());

        tapWheel(main, 0);
        Dialog charge = dialog();
        // An empty serial is refused locally, before any SMS.
        enter(charge, R.id.et_charge_serial_number, "", R.id.btn_ok_charge_serial_number);
        assertEquals(text(R.string.enter_the_charge_code), dialogText());
        enter(charge, R.id.et_charge_serial_number, "1234567890", R.id.btn_ok_charge_serial_number);
        // The serial sits between code 98 and a closing 98, after password 1234.
        assertArrayEquals(new String[]{"*1234*98123456789098#", NUMBER}, sentSms());
        receiveSms(SENDER, "Requet Failed .");
        // A failed reply gives the retry message and leaves the charge dialog open, so OK can be
        // pressed again with the same serial.
        assertEquals(text(R.string.alert_dialog_message_error_try), dialogText());
        assertTrue(charge.isShowing());
        tap(charge.findViewById(R.id.btn_ok_charge_serial_number));
        receiveSms(SENDER, "Charged 10000 Rials.");
        // The success reply is shown word for word, not as a fixed string.
        assertEquals("Charged 10000 Rials.", dialogText());

        tapWheel(main, 5);
        // The balance query is code 140 with no dialog; its reply text is shown as received.
        assertArrayEquals(new String[]{"*1234*140#", NUMBER}, sentSms());
        receiveSms(SENDER, "Balance 52000 Rials.");
        assertEquals("Balance 52000 Rials.", dialogText());
        tapWheel(main, 5);
        // A "Wrong code." reply to the balance query also maps to the retry message.
        receiveSms(SENDER, "Wrong code.");
        assertEquals(text(R.string.alert_dialog_message_error_try), dialogText());
    }

    @Test
    public void aChargeNotSentIsReported() throws Exception {
        openSettings(0, "SIM charge");
        tapWheel(main, 0);
        enter(dialog(), R.id.et_charge_serial_number, "1234567890", R.id.btn_ok_charge_serial_number);
        failSend();
        // When the platform reports the SMS as not sent, the not-sent message replaces the wait.
        assertEquals(text(R.string.alert_dialog_message_not_send_sms), dialogText());
    }
}
