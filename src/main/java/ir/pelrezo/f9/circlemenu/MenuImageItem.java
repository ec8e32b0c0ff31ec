/*
 * Supplies fixed arrays of Android drawable resource IDs, one method per icon set, most in a dark
 * and a light form. Every method builds and returns a new int array on each call, so a caller may
 * reorder or overwrite its result without affecting what any other call returns. There is no
 * shared state and no required call order. Dark and light forms are written as matched pairs of
 * equal length and parallel order, so a caller can pick the theme once and index either array the
 * same way. Many sets put one distinct icon at index 0 and repeat a single icon in the remaining
 * slots, so growing such a set means appending more copies of the repeated ID to both forms.
 */
package ir.pelrezo.f9.circlemenu;

import ir.pelrezo.f9.R;

/**
 * Declares no fields, so one instance behaves exactly like any other and each getter is
 * independent of the rest.
 */
public class MenuImageItem {

    /**
     * Six distinct icons in a fixed order. The light method lists the matching light IDs in the
     * same six positions, so index 3 is setting_dark here and setting_light there.
     */
    public int[] getMainPageImageItemDark() {
        return new int[]{
                R.drawable.alarm_dark, R.drawable.output_dark, R.drawable.smart_dark,
                R.drawable.setting_dark, R.drawable.contactus_dark, R.drawable.checklist_dark
        };
    }
    /**
     * Light counterpart of the six-entry main set. Keep it in step with the dark method when
     * adding, removing or reordering entries, since a caller switching theme reuses the same
     * index.
     */
    public int[] getMainPageImageItemLight() {
        return new int[]{
                R.drawable.alarm_light, R.drawable.output_light, R.drawable.smart_light,
                R.drawable.setting_light, R.drawable.contactus_light, R.drawable.checklist_light
        };
    }

    /**
     * Six entries: new_device_dark at index 0, then devices_dark repeated at 1 through 5. The
     * trailing comma after the last element is legal Java and adds no element, so the length stays
     * six.
     */
    public int[] getDevicePageImageItemDark() {
        return new int[]{
                R.drawable.new_device_dark, R.drawable.devices_dark,R.drawable.devices_dark,
                R.drawable.devices_dark, R.drawable.devices_dark, R.drawable.devices_dark,
        };
    }
    /**
     * Light pair of getDevicePageImageItemDark, reached under this exact method name. It keeps the
     * same six positions: new_device_light at 0, then devices_light at 1 through 5.
     */
    public int[] getDevicepageImageItemLight() {
        return new int[]{
                R.drawable.new_device_light, R.drawable.devices_light,R.drawable.devices_light,
                R.drawable.devices_light, R.drawable.devices_light, R.drawable.devices_light,
        };
    }
    
    /**
     * Three entries in device_edit, device_delete, device_select order. The light set uses the
     * same order, so any index-based handling a caller applies works unchanged under either theme.
     */
    public int[] getDeviceSelectPageImageItemDark() {
        return new int[]{
                R.drawable.device_edit_dark,R.drawable.device_delete_dark,R.drawable.device_select_dark
                
        };
    }
    /**
     * Light pair of getDeviceSelectPageImageItemDark under this method name, with three entries in
     * the same edit, delete, select order.
     */
    public int[] getDeviceSelectImageItemLight() {
        return new int[]{
                R.drawable.device_edit_light, R.drawable.device_delete_light,R.drawable.device_select_light
                
        };
    }

    /**
     * Six distinct icons, from antenna_gsm_dark at index 0 to battery_dark at index 5. Unlike most
     * sets here none repeats, so each index has its own image.
     */
    public int[] getDeviceStatusImageItemDark() {
        return new int[]{
                R.drawable.antenna_gsm_dark, R.drawable.status_animation_dark, R.drawable.sections_dark,
                R.drawable.city_telephone_dark, R.drawable.power_dark, R.drawable.battery_dark

        };
    }

    /**
     * Six entries: section_all_dark at index 0 and section_one_dark at 1 through 5. To add a slot,
     * append another section_one_dark here and another section_one_light in the light form.
     */
    public int[] getAlarmImageItemDark() {
        return new int[]{
                R.drawable.section_all_dark, R.drawable.section_one_dark,R.drawable.section_one_dark,
                R.drawable.section_one_dark, R.drawable.section_one_dark, R.drawable.section_one_dark,
        };
    }

    /**
     * Light form of the alarm set, with the same six-entry layout of one all-sections icon
     * followed by five single-section icons.
     */
    public int[] getAlarmImageItemLight() {
        return new int[]{
                R.drawable.section_all_light, R.drawable.section_one_light,R.drawable.section_one_light,
                R.drawable.section_one_light, R.drawable.section_one_light, R.drawable.section_one_light,
        };
    }


    /**
     * Six entries: sections_new_all_dark at 0, then section_dark repeated five times. The trailing
     * comma does not create a seventh element.
     */
    public int[] getSectionsImageItemDark() {
        return new int[]{
                R.drawable.sections_new_all_dark, R.drawable.section_dark,R.drawable.section_dark,
                R.drawable.section_dark, R.drawable.section_dark, R.drawable.section_dark,
        };
    }

    /**
     * Light mirror of the sections set: sections_new_all_light at 0, followed by five
     * section_light entries.
     */
    public int[] getSectionsImageItemLight() {
        return new int[]{
                R.drawable.sections_new_all_light, R.drawable.section_light,R.drawable.section_light,
                R.drawable.section_light, R.drawable.section_light, R.drawable.section_light,
        };
    }
    /**
     * Three entries in the order active_dark, check_active_dark, unactive_dark. The matching light
     * method keeps that order.
     */
    public int[] getAlarmSelectImageItemDark() {
        return new int[]{R.drawable.active_dark,R.drawable.check_active_dark,R.drawable.unactive_dark};
    }
    /**
     * Light form of the three-entry alarm select set; its positions match the dark method one for
     * one.
     */
    public int[] getAlarmSelectImageItemLight() {
        return new int[]{R.drawable.active_light,R.drawable.check_active_light,R.drawable.unactive_light};
    }

    /**
     * Eight entries: all_output_dark at index 0 and output_dark at 1 through 7.
     * getOutputImageItemDark returns the same IDs in the same order, but each call still yields
     * its own separate array.
     */
    public int[] getControlImageItemDark() {
        return new int[]{
                R.drawable.all_output_dark,R.drawable.output_dark, R.drawable.output_dark,R.drawable.output_dark,
                R.drawable.output_dark,R.drawable.output_dark, R.drawable.output_dark,R.drawable.output_dark
        };
    }
    /**
     * Light form of the eight-entry control set: all_output_light at 0, with seven output_light
     * entries after it.
     */
    public int[] getControlImageItemLight() {
        return new int[]{
                R.drawable.all_output_light,R.drawable.output_light, R.drawable.output_light,R.drawable.output_light,
                R.drawable.output_light,R.drawable.output_light, R.drawable.output_light,R.drawable.output_light
        };
    }
    /**
     * Two entries, both output_dark. There is no combined icon at index 0, unlike the eight-entry
     * control set, so index 0 here is an ordinary output slot.
     */
    public int[] getG6ControlImageItemDark() {
        return new int[]{
                R.drawable.output_dark, R.drawable.output_dark
        };
    }
    /**
     * Light form of the two-entry set, with output_light in both positions.
     */
    public int[] getG6ControlImageItemLight() {
        return new int[]{
                R.drawable.output_light, R.drawable.output_light
        };
    }

    /**
     * Three entries in the order control_active_dark, control_check_dark, control_unactive_dark,
     * matched position by position by the light method.
     */
    public int[] getControlSelectImageItemDark() {
        return new int[]{R.drawable.control_active_dark,R.drawable.control_check_dark,R.drawable.control_unactive_dark};
    }
    /**
     * Light form of the control select set, with the same three positions.
     */
    public int[] getControlSelectImageItemLight() {
        return new int[]{R.drawable.control_active_light,R.drawable.control_check_light,R.drawable.control_unactive_light};
    }

    /**
     * Two entries. The second is delete_smart, the same unsuffixed ID used at the matching
     * position in the light setting set and throughout the light clear-smart-key set.
     */
    public int[] getSmartSubImageItemLight() {
        return new int[]{R.drawable.smart_key_light,R.drawable.delete_smart};
    }
    /**
     * Dark form of the two-entry smart sub set. It pairs smart_key_dark with delete_smart_dark in
     * the same positions as the light method.
     */
    public int[] getSmartSubImageItemDark() {
        return new int[]{R.drawable.smart_key_dark,R.drawable.delete_smart_dark};
    }

    /**
     * Twenty-five entries: all_samart_key_dark at index 0, then smart_key_dark at 1 through 24.
     * Counted row by row, that is six rows of four plus one trailing element; the final comma adds
     * nothing.
     */
    public int[] getSmartKeyImageItemDark() {
        return new int[]{
                R.drawable.all_samart_key_dark,R.drawable.smart_key_dark, R.drawable.smart_key_dark,R.drawable.smart_key_dark,
                R.drawable.smart_key_dark,R.drawable.smart_key_dark, R.drawable.smart_key_dark,R.drawable.smart_key_dark,
                R.drawable.smart_key_dark,R.drawable.smart_key_dark, R.drawable.smart_key_dark,R.drawable.smart_key_dark,
                R.drawable.smart_key_dark,R.drawable.smart_key_dark, R.drawable.smart_key_dark,R.drawable.smart_key_dark,
                R.drawable.smart_key_dark,R.drawable.smart_key_dark, R.drawable.smart_key_dark,R.drawable.smart_key_dark,
                R.drawable.smart_key_dark,R.drawable.smart_key_dark, R.drawable.smart_key_dark,R.drawable.smart_key_dark,
                R.drawable.smart_key_dark,
        };
    }
    /**
     * Twenty-five entries: smart_unit_all__dark at index 0, then 24 copies of smart_dark. This is
     * the same length as getSmartKeyImageItemDark.
     */
    public int[] getSmartImageItemDark() {
        return new int[]{
                R.drawable.smart_unit_all__dark,R.drawable.smart_dark, R.drawable.smart_dark,R.drawable.smart_dark,
                R.drawable.smart_dark,R.drawable.smart_dark, R.drawable.smart_dark,R.drawable.smart_dark,
                R.drawable.smart_dark,R.drawable.smart_dark, R.drawable.smart_dark,R.drawable.smart_dark,
                R.drawable.smart_dark,R.drawable.smart_dark, R.drawable.smart_dark,R.drawable.smart_dark,
                R.drawable.smart_dark,R.drawable.smart_dark, R.drawable.smart_dark,R.drawable.smart_dark,
                R.drawable.smart_dark,R.drawable.smart_dark, R.drawable.smart_dark,R.drawable.smart_dark,
                R.drawable.smart_dark
        };
    }
    /**
     * Light form of the 25-entry smart key set: all_samart_key_light at 0, then smart_key_light at
     * 1 through 24.
     */
    public int[] getSmartKeyImageItemLight() {
        return new int[]{
                R.drawable.all_samart_key_light,R.drawable.smart_key_light, R.drawable.smart_key_light,R.drawable.smart_key_light,
                R.drawable.smart_key_light,R.drawable.smart_key_light, R.drawable.smart_key_light,R.drawable.smart_key_light,
                R.drawable.smart_key_light,R.drawable.smart_key_light, R.drawable.smart_key_light,R.drawable.smart_key_light,
                R.drawable.smart_key_light,R.drawable.smart_key_light, R.drawable.smart_key_light,R.drawable.smart_key_light,
                R.drawable.smart_key_light,R.drawable.smart_key_light, R.drawable.smart_key_light,R.drawable.smart_key_light,
                R.drawable.smart_key_light,R.drawable.smart_key_light, R.drawable.smart_key_light,R.drawable.smart_key_light,
                R.drawable.smart_key_light,
        };
    }
    /**
     * Light form of the 25-entry smart set: smart_unit_all__light at 0, then smart_light at 1
     * through 24.
     */
    public int[] getSmartImageItemLight() {
        return new int[]{
                R.drawable.smart_unit_all__light,R.drawable.smart_light, R.drawable.smart_light,R.drawable.smart_light,
                R.drawable.smart_light,R.drawable.smart_light, R.drawable.smart_light,R.drawable.smart_light,
                R.drawable.smart_light,R.drawable.smart_light, R.drawable.smart_light,R.drawable.smart_light,
                R.drawable.smart_light,R.drawable.smart_light, R.drawable.smart_light,R.drawable.smart_light,
                R.drawable.smart_light,R.drawable.smart_light, R.drawable.smart_light,R.drawable.smart_light,
                R.drawable.smart_light,R.drawable.smart_light, R.drawable.smart_light,R.drawable.smart_light,
                R.drawable.smart_light
        };
    }
    /**
     * Six entries: all smart sections at 0, then one section icon each.
     */
    public int[] getSmartSelectImageItemDark() {
        // Equal to the first six entries of getSmartImageItemDark, so index n shows the same image
        // in both arrays for n from 0 to 5.
        return new int[]{
                R.drawable.smart_unit_all__dark,R.drawable.smart_dark, R.drawable.smart_dark,
                R.drawable.smart_dark,R.drawable.smart_dark, R.drawable.smart_dark
        };
    }
    /**
     * Light form of the six-entry smart select set, equal to the first six entries of
     * getSmartImageItemLight.
     */
    public int[] getSmartSelectImageItemLight() {
        return new int[]{
                R.drawable.smart_unit_all__light,R.drawable.smart_light, R.drawable.smart_light,
                R.drawable.smart_light,R.drawable.smart_light, R.drawable.smart_light
        };
    }
    /**
     * Six distinct entries: three state icons at 0 to 2, nothing at 3, then lock_home at 4 and
     * unlock_home at 5. Both themes use the same nothing ID at index 3, so only positions 0 to 2,
     * 4 and 5 differ between the two forms.
     */
    public int[] getSmartSelectUnderImageItemDark() {
        return new int[]{
                R.drawable.smart_unactive_dark,R.drawable.smart_check_dark, R.drawable.smart_active_dark,
                R.drawable.nothing,R.drawable.lock_home, R.drawable.unlock_home
        };
    }
    /**
     * Light form of the six-entry set. Index 3 reuses the same nothing ID as the dark form, while
     * the lock and unlock entries use their _light IDs.
     */
    public int[] getSmartSelectUnderImageItemLight() {
        return new int[]{
                R.drawable.smart_unactive_light,R.drawable.smart_check_light, R.drawable.smart_active_light,
                R.drawable.nothing,R.drawable.lock_home_light, R.drawable.unlock_home_light
        };
    }

    /**
     * Eighteen entries, laid out as four rows of four plus two. Some positions reuse icons from
     * other sets: smart_key_dark at index 7, delete_smart_dark at 11, and electrician at 14 with
     * no theme suffix. Inserting anywhere shifts every later index, so any code that acts on a
     * chosen index must shift with it.
     */
    public int[] getSettingImageItemDark() {
        return new int[]{
                R.drawable.setting_device_charge_dark,R.drawable.setting_phonebook_dark, R.drawable.setting_device_password_change_dark,R.drawable.setting_zone_wire_dark,
                R.drawable.setting_zone_change_name_dark,R.drawable.setting_change_name_remot_dark, R.drawable.setting_output_change_name_dark,R.drawable.smart_key_dark,
                R.drawable.setting_section_dark, R.drawable.setting_remove_remot_dark,R.drawable.setting_remove_sensor_dark, R.drawable.delete_smart_dark,
                R.drawable.setting_app_password_change_dark,R.drawable.setting_fingerprint_dark, R.drawable.electrician,R.drawable.setting_type_connect_dark,
                R.drawable.setting_update_dark, R.drawable.bilingual_dark


        };
    }
    /**
     * Light form of the eighteen-entry setting set, with the same positions. Index 11 is
     * delete_smart and index 14 is electrician2, where the dark form has delete_smart_dark and
     * electrician.
     */
    public int[] getSettingImageItemLight() {
        return new int[]{
                R.drawable.setting_device_charge_light, R.drawable.setting_phonebook_light, R.drawable.setting_device_password_change_light, R.drawable.setting_zone_wire_light,
                R.drawable.setting_zone_change_name_light, R.drawable.setting_change_name_remot_light, R.drawable.setting_output_change_name_light, R.drawable.smart_key_light,
                R.drawable.setting_section_light, R.drawable.setting_remove_remot_light, R.drawable.setting_remove_sensor_light, R.drawable.delete_smart,
                R.drawable.setting_app_password_change_light, R.drawable.setting_fingerprint_light, R.drawable.electrician2,R.drawable.setting_type_connect_light,
                R.drawable.setting_update_light, R.drawable.bilingual_light
        };
    }

    /**
     * Eight entries: seven setting icons in the same relative order as the eighteen-entry set,
     * then status_animation_dark at index 7. Indexes 0 to 2 match that set, but from index 3 on
     * they point at different icons, so the two sets' indexes are not interchangeable.
     */
    public int[] getG6SettingImageItemDark() {
        return new int[]{
                R.drawable.setting_device_charge_dark,R.drawable.setting_phonebook_dark, R.drawable.setting_device_password_change_dark,
                R.drawable.setting_app_password_change_dark,R.drawable.setting_fingerprint_dark, R.drawable.setting_type_connect_dark,
                R.drawable.setting_update_dark,R.drawable.status_animation_dark
        };
    }
    /**
     * Light form of the eight-entry set. The source lines break differently from the dark method,
     * but the element order is identical.
     */
    public int[] getG6SettingImageItemLight() {
        return new int[]{
                R.drawable.setting_device_charge_light, R.drawable.setting_phonebook_light, R.drawable.setting_device_password_change_light,
                R.drawable.setting_app_password_change_light, R.drawable.setting_fingerprint_light,
                R.drawable.setting_type_connect_light,R.drawable.setting_update_light, R.drawable.status_animation_light
        };
    }

    /**
     * Two entries, devicecharge_charge_dark then devicecharge_show_charge_dark; the light method
     * uses the same order.
     */
    public int[] getDeviceChargeImageItemDark() {
        return new int[]{
                R.drawable.devicecharge_charge_dark,R.drawable.devicecharge_show_charge_dark
        };
    }
    /**
     * Light form of the two-entry device charge set, with the charge icon at 0 and the show-charge
     * icon at 1.
     */
    public int[] getDeviceChargeImageItemLight() {
        return new int[]{
                R.drawable.devicecharge_charge_light, R.drawable.devicecharge_show_charge_light
        };
    }
    
    


    /**
     * Two entries: output_dark at 0 and clear_output_dark at 1. The zone wire, section, wireless
     * zone and remote sub sets follow the same pattern of item icon followed by clear icon.
     */
    public int[] getOutputSubImageItemDark() {
        return new int[]{
                R.drawable.output_dark,R.drawable.clear_output_dark
        };
    }
    /**
     * Light form of the output sub set, with output_light at 0 and clear_output_light at 1.
     */
    public int[] getOutputSubImageItemLight() {
        return new int[]{
                R.drawable.output_light,R.drawable.clear_output_light
        };
    }



    /**
     * Two entries, zone_wire_dark then clear_zone_wire_dark. The light method's declaration starts
     * on the same source line as this method's closing brace.
     */
    public int[] getZoneWireSubImageItemDark() {
        return new int[]{
                R.drawable.zone_wire_dark,R.drawable.clear_zone_wire_dark
        };
    } public int[] getZoneWireSubImageItemLight() {
        // Light form of the zone wire sub set, with zone_wire_light at 0 and clear_zone_wire_light
        // at 1.
        return new int[]{
                R.drawable.zone_wire_light, R.drawable.clear_zone_wire_light
        };
    }


    /**
     * Two entries, section_dark then clear_section_dark, in the item-then-clear order shared by
     * the other sub sets.
     */
    public int[] getSectionSubImageItemDark() {
        return new int[]{
                R.drawable.section_dark,R.drawable.clear_section_dark
        };
    }
    /**
     * Light form of the section sub set, with the same two positions.
     */
    public int[] getSectionSubImageItemLight() {
        return new int[]{
                R.drawable.section_light, R.drawable.clear_section_light
        };
    }

    /**
     * Two entries, zone_wire_less_dark then clear_zone_wire_less_dark. Its light form is declared
     * further down, after the remote sub methods.
     */
    public int[] getZoneWireLessSubImageItemDark() {
        return new int[]{
                R.drawable.zone_wire_less_dark,R.drawable.clear_zone_wire_less_dark
        };
    }

    /**
     * Two entries, remote_light then clear_remote_light. This light form is declared before its
     * dark pair.
     */
    public int[] getRemoteSubImageItemLight() {
        return new int[]{
                R.drawable.remote_light,R.drawable.clear_remote_light
        };
    }

    /**
     * Dark form of the remote sub set, with the same two positions as the light method just above.
     */
    public int[] getRemoteSubImageItemDark() {
        return new int[]{
                R.drawable.remote_dark,R.drawable.clear_remote_dark
    };
    }

    /**
     * Light form of the wireless zone sub set, with zone_wire_less_light at 0 and
     * clear_zone_wire_less_light at 1.
     */
    public int[] getZoneWireLessSubImageItemLight() {
        return new int[]{
                R.drawable.zone_wire_less_light, R.drawable.clear_zone_wire_less_light
        };
    }

    /**
     * Three entries in save, check, delete order by drawable name; the light method keeps the same
     * order.
     */
    public int[] getPhoneBookSelectImageItemDark() {
        return new int[]{R.drawable.phonebook_save_number_dark,R.drawable.phonebook_check_number_dark,R.drawable.phonebook_delete_number_dark};
    }
    /**
     * Light form of the three-entry phone book select set, with positions matching the dark
     * method.
     */
    public int[] getPhoneBookSelectImageItemLight() {
        return new int[]{R.drawable.phonebook_save_number_light, R.drawable.phonebook_check_number_light,R.drawable.phonebook_delete_number_light};
    }
    /**
     * Two entries, both status_animation_dark, so indexes 0 and 1 show one image. The light
     * method's declaration shares this method's closing line.
     */
    public int[] getExcitationImageItemDark() {
        return new int[]{R.drawable.status_animation_dark, R.drawable.status_animation_dark};
    }  public int[] getExcitationImageItemLight() {
        // Light form of the two-entry set, with status_animation_light in both positions.
        return new int[]{R.drawable.status_animation_light, R.drawable.status_animation_light};
    }
    /**
     * Twenty-two entries in four groups: phonebook_head_dark at 0 to 3, phonebook_sms_dark at 4 to
     * 9, phonebook_call_dark at 10 to 19 and phonebook_hide_dark at 20 and 21. Changing the size
     * of one group moves the range of every later group.
     */
    public int[] getPhoneBookImageItemDark() {
        return new int[]{
                R.drawable.phonebook_head_dark, R.drawable.phonebook_head_dark, R.drawable.phonebook_head_dark, R.drawable.phonebook_head_dark,
                R.drawable.phonebook_sms_dark, R.drawable.phonebook_sms_dark, R.drawable.phonebook_sms_dark, R.drawable.phonebook_sms_dark,
                R.drawable.phonebook_sms_dark, R.drawable.phonebook_sms_dark, R.drawable.phonebook_call_dark, R.drawable.phonebook_call_dark,
                R.drawable.phonebook_call_dark, R.drawable.phonebook_call_dark, R.drawable.phonebook_call_dark, R.drawable.phonebook_call_dark,
                R.drawable.phonebook_call_dark, R.drawable.phonebook_call_dark, R.drawable.phonebook_call_dark, R.drawable.phonebook_call_dark,
                R.drawable.phonebook_hide_dark, R.drawable.phonebook_hide_dark
        };
    }
    /**
     * Light form of the 22-entry phone book set, with the same group ranges: head 0 to 3, sms 4 to
     * 9, call 10 to 19, hide 20 and 21.
     */
    public int[] getPhoneBookImageItemLight() {
        return new int[]{
                R.drawable.phonebook_head_light, R.drawable.phonebook_head_light, R.drawable.phonebook_head_light, R.drawable.phonebook_head_light,
                R.drawable.phonebook_sms_light, R.drawable.phonebook_sms_light, R.drawable.phonebook_sms_light, R.drawable.phonebook_sms_light,
                R.drawable.phonebook_sms_light, R.drawable.phonebook_sms_light, R.drawable.phonebook_call_light, R.drawable.phonebook_call_light,
                R.drawable.phonebook_call_light, R.drawable.phonebook_call_light, R.drawable.phonebook_call_light, R.drawable.phonebook_call_light,
                R.drawable.phonebook_call_light, R.drawable.phonebook_call_light, R.drawable.phonebook_call_light, R.drawable.phonebook_call_light,
                R.drawable.phonebook_hide_light, R.drawable.phonebook_hide_light
        };
    }

    /**
     * Twenty entries grouped by icon: phonebook_head_dark at 0, g6_phonebook_manager_dark at 1 and
     * 2, phonebook_sms_dark at 3 to 9 and phonebook_call_dark at 10 to 19. The call range matches
     * the 22-entry set, but the sms range starts one index earlier and there is no hide group.
     */
    public int[] getG6PhoneBookImageItemDark() {
        return new int[]{
                R.drawable.phonebook_head_dark, R.drawable.g6_phonebook_manager_dark, R.drawable.g6_phonebook_manager_dark,
                R.drawable.phonebook_sms_dark, R.drawable.phonebook_sms_dark, R.drawable.phonebook_sms_dark,
                R.drawable.phonebook_sms_dark, R.drawable.phonebook_sms_dark, R.drawable.phonebook_sms_dark,
                R.drawable.phonebook_sms_dark, R.drawable.phonebook_call_dark, R.drawable.phonebook_call_dark,
                R.drawable.phonebook_call_dark, R.drawable.phonebook_call_dark, R.drawable.phonebook_call_dark,
                R.drawable.phonebook_call_dark, R.drawable.phonebook_call_dark, R.drawable.phonebook_call_dark,
                R.drawable.phonebook_call_dark, R.drawable.phonebook_call_dark
        };
    }
    /**
     * Light form of the twenty-entry set, with the same ranges: head at 0, manager at 1 and 2, sms
     * at 3 to 9, call at 10 to 19.
     */
    public int[] getG6PhoneBookImageItemLight() {
        return new int[]{
                R.drawable.phonebook_head_light, R.drawable.g6_phonebook_manager_light, R.drawable.g6_phonebook_manager_light,
                R.drawable.phonebook_sms_light, R.drawable.phonebook_sms_light, R.drawable.phonebook_sms_light,
                R.drawable.phonebook_sms_light, R.drawable.phonebook_sms_light, R.drawable.phonebook_sms_light,
                R.drawable.phonebook_sms_light, R.drawable.phonebook_call_light, R.drawable.phonebook_call_light,
                R.drawable.phonebook_call_light, R.drawable.phonebook_call_light, R.drawable.phonebook_call_light,
                R.drawable.phonebook_call_light, R.drawable.phonebook_call_light, R.drawable.phonebook_call_light,
                R.drawable.phonebook_call_light, R.drawable.phonebook_call_light
        };
    }

    //change password device
    public int[] getChangeDevicePasswordImageItemDark() {
        // Six entries: changedevicepassword_head_dark at 0 and changedevicepassword_manager_dark
        // at 1 to 5. The trailing comma leaves the length at six.
        return new int[]{
                R.drawable.changedevicepassword_head_dark, R.drawable.changedevicepassword_manager_dark, R.drawable.changedevicepassword_manager_dark,R.drawable.changedevicepassword_manager_dark, R.drawable.changedevicepassword_manager_dark,R.drawable.changedevicepassword_manager_dark,
        };
    }
    public int[] getChangeDevicePasswordImageItemLight() {
        // Light form of the six-entry set, with the head icon at 0 and five manager icons after
        // it.
        return new int[]{
                R.drawable.changedevicepassword_head_light, R.drawable.changedevicepassword_manager_light, R.drawable.changedevicepassword_manager_light,
                R.drawable.changedevicepassword_manager_light, R.drawable.changedevicepassword_manager_light,R.drawable.changedevicepassword_manager_light,
        };
    }
    //ChangeNameZone
    public int[] getZoneImageItemDark() {
        // Eight entries, all changenamezone_zone_dark, so every index shows the same image and
        // only the length carries information.
        return new int[]{
                R.drawable.changenamezone_zone_dark,R.drawable.changenamezone_zone_dark,R.drawable.changenamezone_zone_dark,R.drawable.changenamezone_zone_dark,
                R.drawable.changenamezone_zone_dark,R.drawable.changenamezone_zone_dark,R.drawable.changenamezone_zone_dark,R.drawable.changenamezone_zone_dark
        };
    }
    public int[] getZoneImageItemLight() {
        // Light form: eight copies of changenamezone_zone_light.
        return new int[]{
                R.drawable.changenamezone_zone_light,R.drawable.changenamezone_zone_light,R.drawable.changenamezone_zone_light,R.drawable.changenamezone_zone_light,
                R.drawable.changenamezone_zone_light,R.drawable.changenamezone_zone_light,R.drawable.changenamezone_zone_light,R.drawable.changenamezone_zone_light
        };
    }
    
    //changeNameZoneWire
    
    public int[] getZoneWireImageItemDark() {
        // Eight entries, all zone_wire_dark; the trailing comma adds no ninth element.
        return new int[]{
                R.drawable.zone_wire_dark, R.drawable.zone_wire_dark, R.drawable.zone_wire_dark, R.drawable.zone_wire_dark,
                R.drawable.zone_wire_dark, R.drawable.zone_wire_dark,R.drawable.zone_wire_dark, R.drawable.zone_wire_dark,
        };
    }
    public int[] getZoneWireImageItemLight() {
        // Light form: eight copies of zone_wire_light, the same length as the dark form.
        return new int[]{
                R.drawable.zone_wire_light, R.drawable.zone_wire_light,R.drawable.zone_wire_light, R.drawable.zone_wire_light,
                R.drawable.zone_wire_light, R.drawable.zone_wire_light,R.drawable.zone_wire_light, R.drawable.zone_wire_light,
        };
    }
    //changeNameZoneWireless

    public int[] getZoneWireLessImageItemDark() {
        // Eight entries, all zone_wire_less_dark, matching the zone and zone wire sets in length.
        return new int[]{
                R.drawable.zone_wire_less_dark, R.drawable.zone_wire_less_dark,R.drawable.zone_wire_less_dark, R.drawable.zone_wire_less_dark,
                R.drawable.zone_wire_less_dark, R.drawable.zone_wire_less_dark,R.drawable.zone_wire_less_dark, R.drawable.zone_wire_less_dark,
        };
    }
    public int[] getZoneWireLessImageItemLight() {
        // Light form: eight copies of zone_wire_less_light.
        return new int[]{
                R.drawable.zone_wire_less_light, R.drawable.zone_wire_less_light,R.drawable.zone_wire_less_light, R.drawable.zone_wire_less_light,
                R.drawable.zone_wire_less_light, R.drawable.zone_wire_less_light,R.drawable.zone_wire_less_light, R.drawable.zone_wire_less_light,
        };
    }
    public int[] getRemoteImageItemDark() {
        // Twenty entries, all remote_dark, in five rows of four. This is the same length as the
        // clear-remote set.
        return new int[]{
                R.drawable.remote_dark, R.drawable.remote_dark,R.drawable.remote_dark, R.drawable.remote_dark,
                R.drawable.remote_dark, R.drawable.remote_dark,R.drawable.remote_dark, R.drawable.remote_dark,
                R.drawable.remote_dark, R.drawable.remote_dark,R.drawable.remote_dark, R.drawable.remote_dark,
                R.drawable.remote_dark, R.drawable.remote_dark,R.drawable.remote_dark, R.drawable.remote_dark,
                R.drawable.remote_dark, R.drawable.remote_dark,R.drawable.remote_dark, R.drawable.remote_dark,
        };
    }
    public int[] getInstallerImageItemDark() {
        // Two entries, installerdark then setting_code_actige_dark; the trailing comma leaves the
        // length at two.
        return new int[]{
                R.drawable.installerdark, R.drawable.setting_code_actige_dark,
        };
    }

    public int[] getInstallerImageItemLight() {
        // Light form of the two-entry installer set, with installerlight at 0 and
        // setting_code_actige_light at 1.
        return new int[]{
                R.drawable.installerlight, R.drawable.setting_code_actige_light,
        };
    }
    public int[] getRemoteImageItemLight() {
        // Light form: twenty copies of remote_light in five rows of four, matching
        // getRemoteImageItemDark in length.
        return new int[]{
                R.drawable.remote_light, R.drawable.remote_light,R.drawable.remote_light, R.drawable.remote_light,
                R.drawable.remote_light, R.drawable.remote_light,R.drawable.remote_light, R.drawable.remote_light,
                R.drawable.remote_light, R.drawable.remote_light,R.drawable.remote_light, R.drawable.remote_light,
                R.drawable.remote_light, R.drawable.remote_light,R.drawable.remote_light, R.drawable.remote_light,
                R.drawable.remote_light, R.drawable.remote_light,R.drawable.remote_light, R.drawable.remote_light,
        };
    }
    public int[] getOutputImageItemDark() {
        // Eight entries, identical in IDs and order to getControlImageItemDark: all_output_dark at
        // 0 and output_dark at 1 to 7.
        return new int[]{
                R.drawable.all_output_dark, R.drawable.output_dark, R.drawable.output_dark,
                R.drawable.output_dark, R.drawable.output_dark, R.drawable.output_dark,
                R.drawable.output_dark, R.drawable.output_dark,
        };
    }

    public int[] getOutputImageItemLight() {
        // Light form: all_output_light at 0 and output_light at 1 to 7, identical to
        // getControlImageItemLight.
        return new int[]{
                R.drawable.all_output_light, R.drawable.output_light,R.drawable.output_light,
                R.drawable.output_light, R.drawable.output_light,R.drawable.output_light,
                R.drawable.output_light, R.drawable.output_light,
        };
    }
    public int[] getClearRemoteImageItemDark() {
        // Twenty entries, all clrearremote_dark, matching the remote set in length.
        return new int[]{
                R.drawable.clrearremote_dark,R.drawable.clrearremote_dark,R.drawable.clrearremote_dark,R.drawable.clrearremote_dark,
                R.drawable.clrearremote_dark,R.drawable.clrearremote_dark,R.drawable.clrearremote_dark,R.drawable.clrearremote_dark,
                R.drawable.clrearremote_dark,R.drawable.clrearremote_dark,R.drawable.clrearremote_dark,R.drawable.clrearremote_dark,
                R.drawable.clrearremote_dark,R.drawable.clrearremote_dark,R.drawable.clrearremote_dark,R.drawable.clrearremote_dark,
                R.drawable.clrearremote_dark,R.drawable.clrearremote_dark,R.drawable.clrearremote_dark,R.drawable.clrearremote_dark
        };
    }
    public int[] getClearRemoteImageItemLight() {
        // Light form: twenty copies of clrearremote_light.
        return new int[]{
                R.drawable.clrearremote_light,R.drawable.clrearremote_light,R.drawable.clrearremote_light,R.drawable.clrearremote_light,
                R.drawable.clrearremote_light,R.drawable.clrearremote_light,R.drawable.clrearremote_light,R.drawable.clrearremote_light,
                R.drawable.clrearremote_light,R.drawable.clrearremote_light,R.drawable.clrearremote_light,R.drawable.clrearremote_light,
                R.drawable.clrearremote_light,R.drawable.clrearremote_light,R.drawable.clrearremote_light,R.drawable.clrearremote_light,
                R.drawable.clrearremote_light,R.drawable.clrearremote_light,R.drawable.clrearremote_light,R.drawable.clrearremote_light
        };
    }

    public int[] getClearSensorImageItemDark() {
        // Sixty-four entries, all clearsensor_sensor_dark, in sixteen rows of four. Because every
        // element is the same, counting rows is the quickest check after an edit.
        return new int[]{
                R.drawable.clearsensor_sensor_dark,R.drawable.clearsensor_sensor_dark,R.drawable.clearsensor_sensor_dark,R.drawable.clearsensor_sensor_dark,
                R.drawable.clearsensor_sensor_dark,R.drawable.clearsensor_sensor_dark,R.drawable.clearsensor_sensor_dark,R.drawable.clearsensor_sensor_dark,
                R.drawable.clearsensor_sensor_dark,R.drawable.clearsensor_sensor_dark,R.drawable.clearsensor_sensor_dark,R.drawable.clearsensor_sensor_dark,
                R.drawable.clearsensor_sensor_dark,R.drawable.clearsensor_sensor_dark,R.drawable.clearsensor_sensor_dark,R.drawable.clearsensor_sensor_dark,
                R.drawable.clearsensor_sensor_dark,R.drawable.clearsensor_sensor_dark,R.drawable.clearsensor_sensor_dark,R.drawable.clearsensor_sensor_dark,
                R.drawable.clearsensor_sensor_dark,R.drawable.clearsensor_sensor_dark,R.drawable.clearsensor_sensor_dark,R.drawable.clearsensor_sensor_dark,
                R.drawable.clearsensor_sensor_dark,R.drawable.clearsensor_sensor_dark,R.drawable.clearsensor_sensor_dark,R.drawable.clearsensor_sensor_dark,
                R.drawable.clearsensor_sensor_dark,R.drawable.clearsensor_sensor_dark,R.drawable.clearsensor_sensor_dark,R.drawable.clearsensor_sensor_dark,
                R.drawable.clearsensor_sensor_dark,R.drawable.clearsensor_sensor_dark,R.drawable.clearsensor_sensor_dark,R.drawable.clearsensor_sensor_dark,
                R.drawable.clearsensor_sensor_dark,R.drawable.clearsensor_sensor_dark,R.drawable.clearsensor_sensor_dark,R.drawable.clearsensor_sensor_dark,
                R.drawable.clearsensor_sensor_dark,R.drawable.clearsensor_sensor_dark,R.drawable.clearsensor_sensor_dark,R.drawable.clearsensor_sensor_dark,
                R.drawable.clearsensor_sensor_dark,R.drawable.clearsensor_sensor_dark,R.drawable.clearsensor_sensor_dark,R.drawable.clearsensor_sensor_dark,
                R.drawable.clearsensor_sensor_dark,R.drawable.clearsensor_sensor_dark,R.drawable.clearsensor_sensor_dark,R.drawable.clearsensor_sensor_dark,
                R.drawable.clearsensor_sensor_dark,R.drawable.clearsensor_sensor_dark,R.drawable.clearsensor_sensor_dark,R.drawable.clearsensor_sensor_dark,
                R.drawable.clearsensor_sensor_dark,R.drawable.clearsensor_sensor_dark,R.drawable.clearsensor_sensor_dark,R.drawable.clearsensor_sensor_dark,
                R.drawable.clearsensor_sensor_dark,R.drawable.clearsensor_sensor_dark,R.drawable.clearsensor_sensor_dark,R.drawable.clearsensor_sensor_dark
        };
    }
    public int[] getClearSensorImageItemLight() {
        // Light form: sixty-four copies of clearsensor_clearsensor_light in sixteen rows of four,
        // the same length as the dark form.
        return new int[]{
                R.drawable.clearsensor_clearsensor_light,R.drawable.clearsensor_clearsensor_light,R.drawable.clearsensor_clearsensor_light,R.drawable.clearsensor_clearsensor_light,
                R.drawable.clearsensor_clearsensor_light,R.drawable.clearsensor_clearsensor_light,R.drawable.clearsensor_clearsensor_light,R.drawable.clearsensor_clearsensor_light,
                R.drawable.clearsensor_clearsensor_light,R.drawable.clearsensor_clearsensor_light,R.drawable.clearsensor_clearsensor_light,R.drawable.clearsensor_clearsensor_light,
                R.drawable.clearsensor_clearsensor_light,R.drawable.clearsensor_clearsensor_light,R.drawable.clearsensor_clearsensor_light,R.drawable.clearsensor_clearsensor_light,
                R.drawable.clearsensor_clearsensor_light,R.drawable.clearsensor_clearsensor_light,R.drawable.clearsensor_clearsensor_light,R.drawable.clearsensor_clearsensor_light,
                R.drawable.clearsensor_clearsensor_light,R.drawable.clearsensor_clearsensor_light,R.drawable.clearsensor_clearsensor_light,R.drawable.clearsensor_clearsensor_light,
                R.drawable.clearsensor_clearsensor_light,R.drawable.clearsensor_clearsensor_light,R.drawable.clearsensor_clearsensor_light,R.drawable.clearsensor_clearsensor_light,
                R.drawable.clearsensor_clearsensor_light,R.drawable.clearsensor_clearsensor_light,R.drawable.clearsensor_clearsensor_light,R.drawable.clearsensor_clearsensor_light,
                R.drawable.clearsensor_clearsensor_light,R.drawable.clearsensor_clearsensor_light,R.drawable.clearsensor_clearsensor_light,R.drawable.clearsensor_clearsensor_light,
                R.drawable.clearsensor_clearsensor_light,R.drawable.clearsensor_clearsensor_light,R.drawable.clearsensor_clearsensor_light,R.drawable.clearsensor_clearsensor_light,
                R.drawable.clearsensor_clearsensor_light,R.drawable.clearsensor_clearsensor_light,R.drawable.clearsensor_clearsensor_light,R.drawable.clearsensor_clearsensor_light,
                R.drawable.clearsensor_clearsensor_light,R.drawable.clearsensor_clearsensor_light,R.drawable.clearsensor_clearsensor_light,R.drawable.clearsensor_clearsensor_light,
                R.drawable.clearsensor_clearsensor_light,R.drawable.clearsensor_clearsensor_light,R.drawable.clearsensor_clearsensor_light,R.drawable.clearsensor_clearsensor_light,
                R.drawable.clearsensor_clearsensor_light,R.drawable.clearsensor_clearsensor_light,R.drawable.clearsensor_clearsensor_light,R.drawable.clearsensor_clearsensor_light,
                R.drawable.clearsensor_clearsensor_light,R.drawable.clearsensor_clearsensor_light,R.drawable.clearsensor_clearsensor_light,R.drawable.clearsensor_clearsensor_light,
                R.drawable.clearsensor_clearsensor_light,R.drawable.clearsensor_clearsensor_light,R.drawable.clearsensor_clearsensor_light,R.drawable.clearsensor_clearsensor_light
        };
    }
    public int[] getClearSmartKeyImageItemDark() {
        // Sixty-four entries, all delete_smart_dark, in sixteen rows of four. This is well beyond
        // the 25 entries of the smart key set.
        return new int[]{
                R.drawable.delete_smart_dark,R.drawable.delete_smart_dark,R.drawable.delete_smart_dark, R.drawable.delete_smart_dark,
                R.drawable.delete_smart_dark,R.drawable.delete_smart_dark,R.drawable.delete_smart_dark, R.drawable.delete_smart_dark,
                R.drawable.delete_smart_dark,R.drawable.delete_smart_dark,R.drawable.delete_smart_dark, R.drawable.delete_smart_dark,
                R.drawable.delete_smart_dark,R.drawable.delete_smart_dark,R.drawable.delete_smart_dark, R.drawable.delete_smart_dark,
                R.drawable.delete_smart_dark,R.drawable.delete_smart_dark,R.drawable.delete_smart_dark, R.drawable.delete_smart_dark,
                R.drawable.delete_smart_dark,R.drawable.delete_smart_dark,R.drawable.delete_smart_dark, R.drawable.delete_smart_dark,
                R.drawable.delete_smart_dark,R.drawable.delete_smart_dark,R.drawable.delete_smart_dark, R.drawable.delete_smart_dark,
                R.drawable.delete_smart_dark,R.drawable.delete_smart_dark,R.drawable.delete_smart_dark, R.drawable.delete_smart_dark,
                R.drawable.delete_smart_dark,R.drawable.delete_smart_dark,R.drawable.delete_smart_dark, R.drawable.delete_smart_dark,
                R.drawable.delete_smart_dark,R.drawable.delete_smart_dark,R.drawable.delete_smart_dark, R.drawable.delete_smart_dark,
                R.drawable.delete_smart_dark,R.drawable.delete_smart_dark,R.drawable.delete_smart_dark, R.drawable.delete_smart_dark,
                R.drawable.delete_smart_dark,R.drawable.delete_smart_dark,R.drawable.delete_smart_dark, R.drawable.delete_smart_dark,
                R.drawable.delete_smart_dark,R.drawable.delete_smart_dark,R.drawable.delete_smart_dark, R.drawable.delete_smart_dark,
                R.drawable.delete_smart_dark,R.drawable.delete_smart_dark,R.drawable.delete_smart_dark, R.drawable.delete_smart_dark,
                R.drawable.delete_smart_dark,R.drawable.delete_smart_dark,R.drawable.delete_smart_dark, R.drawable.delete_smart_dark,
                R.drawable.delete_smart_dark,R.drawable.delete_smart_dark,R.drawable.delete_smart_dark, R.drawable.delete_smart_dark
        };
    }
    public int[] getClearSmartKeyImageItemLight() {
        // Light form: sixty-four copies of delete_smart, the unsuffixed ID that the light smart
        // sub and setting sets also use.
        return new int[]{
                R.drawable.delete_smart, R.drawable.delete_smart, R.drawable.delete_smart, R.drawable.delete_smart,
                R.drawable.delete_smart, R.drawable.delete_smart, R.drawable.delete_smart, R.drawable.delete_smart,
                R.drawable.delete_smart, R.drawable.delete_smart, R.drawable.delete_smart, R.drawable.delete_smart,
                R.drawable.delete_smart, R.drawable.delete_smart, R.drawable.delete_smart, R.drawable.delete_smart,
                R.drawable.delete_smart, R.drawable.delete_smart, R.drawable.delete_smart, R.drawable.delete_smart,
                R.drawable.delete_smart, R.drawable.delete_smart, R.drawable.delete_smart, R.drawable.delete_smart,
                R.drawable.delete_smart, R.drawable.delete_smart, R.drawable.delete_smart, R.drawable.delete_smart,
                R.drawable.delete_smart, R.drawable.delete_smart, R.drawable.delete_smart, R.drawable.delete_smart,
                R.drawable.delete_smart, R.drawable.delete_smart, R.drawable.delete_smart, R.drawable.delete_smart,
                R.drawable.delete_smart, R.drawable.delete_smart, R.drawable.delete_smart, R.drawable.delete_smart,
                R.drawable.delete_smart, R.drawable.delete_smart, R.drawable.delete_smart, R.drawable.delete_smart,
                R.drawable.delete_smart, R.drawable.delete_smart, R.drawable.delete_smart, R.drawable.delete_smart,
                R.drawable.delete_smart, R.drawable.delete_smart, R.drawable.delete_smart, R.drawable.delete_smart,
                R.drawable.delete_smart, R.drawable.delete_smart, R.drawable.delete_smart, R.drawable.delete_smart,
                R.drawable.delete_smart, R.drawable.delete_smart, R.drawable.delete_smart, R.drawable.delete_smart,
                R.drawable.delete_smart, R.drawable.delete_smart, R.drawable.delete_smart, R.drawable.delete_smart
        };
    }
    /**
     * Six smart keys to rename, all the same icon.
     */
    public int[] getKeySmartImageItemDark() {
        // Unlike getSmartKeyImageItemDark, this set has no distinct icon at index 0; position 0 is
        // smart_key_dark like the rest.
        return new int[]{
                R.drawable.smart_key_dark,R.drawable.smart_key_dark, R.drawable.smart_key_dark,
                R.drawable.smart_key_dark,R.drawable.smart_key_dark, R.drawable.smart_key_dark
        };
    }
    public int[] getKeySmartImageItemLight() {
        // Light form: six copies of smart_key_light, with no distinct first entry.
        return new int[]{
                R.drawable.smart_key_light,R.drawable.smart_key_light, R.drawable.smart_key_light,
                R.drawable.smart_key_light,R.drawable.smart_key_light, R.drawable.smart_key_light
        };
    }

}
