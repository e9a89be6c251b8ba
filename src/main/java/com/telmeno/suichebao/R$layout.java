/*
 * Holds the integer ids of the app's layout resources, one public static int per layout, for code
 * that inflates views or sets an activity's content. Nothing here runs logic: a caller reads a
 * field and hands the value to the Android framework, which maps the id back to the compiled
 * layout. The fields are not final, so they are not compile-time constants. Every read goes
 * through the field at run time, and none of them can serve as a switch case label. Values rise in
 * step with the field names taken as text, as the fragment_hud_ entries below show.
 */
package com.telmeno.suichebao;

/**
 * Final, with a private constructor, so the class serves only as a namespace for its static fields
 * and can be neither subclassed nor instantiated.
 */
public final class R$layout {
    /**
     * Empty and private: no instance is ever needed, since every field is static and read as
     * R$layout.name.
     */
    private R$layout() {
    }

    /**
     * The activity_ layouts run one apart from 2131558445 to 2131558527, so activity_add_car at
     * 2131558446 is exactly one above activity_about. A layout id such as these is what a caller
     * passes to Activity.setContentView or LayoutInflater.inflate.
     */
    public static int activity_about = 2131558445;
    public static int activity_add_car = 2131558446;
    public static int activity_add_car_detail = 2131558447;
    public static int activity_air_mass_check_result = 2131558448;
    public static int activity_air_mass_flow_report = 2131558449;
    public static int activity_alarm_setting = 2131558450;
    public static int activity_base_data_part = 2131558451;
    public static int activity_base_data_part_guide = 2131558452;
    public static int activity_battery_check = 2131558453;
    public static int activity_battery_check_result = 2131558454;
    public static int activity_battery_report = 2131558455;
    public static int activity_battery_start_check = 2131558456;
    public static int activity_common_web_view = 2131558457;
    public static int activity_device_info = 2131558458;
    public static int activity_device_menu = 2131558459;
    public static int activity_diagnostic_logout_list = 2131558460;
    public static int activity_download_details = 2131558461;
    public static int activity_fault_code_report = 2131558462;
    public static int activity_fault_diagnosis = 2131558463;
    public static int activity_fault_diagnosis_details = 2131558464;
    public static int activity_fault_diagnosis_item_details = 2131558465;
    public static int activity_fault_diagnosis_result = 2131558466;
    public static int activity_firmware_upgrade = 2131558467;
    public static int activity_freeze_frame = 2131558468;
    public static int activity_freeze_frame_report = 2131558469;
    public static int activity_fuel_consumption_analysis = 2131558470;
    public static int activity_fuel_diary = 2131558471;
    public static int activity_fuel_oil_check_result = 2131558472;
    public static int activity_fuel_oil_report = 2131558473;
    public static int activity_help_feed_back = 2131558474;
    public static int activity_hud = 2131558475;
    public static int activity_instrument_panel = 2131558476;
    public static int activity_introduction_freeze_frame = 2131558477;
    public static int activity_look_car = 2131558478;
    public static int activity_main = 2131558479;
    public static int activity_maintenance_reset_item = 2131558480;
    public static int activity_maintenance_reset_result = 2131558481;
    public static int activity_maintenance_reset_search = 2131558482;
    public static int activity_manual_bt_conne = 2131558483;
    public static int activity_more_functions = 2131558484;
    public static int activity_my_car = 2131558485;
    public static int activity_my_device = 2131558486;
    public static int activity_new_edit_one_for_the_books = 2131558487;
    public static int activity_performance_test = 2131558488;
    public static int activity_performance_test_report = 2131558489;
    public static int activity_performance_test_result = 2131558490;
    public static int activity_ready_state = 2131558491;
    public static int activity_real_time_chart = 2131558492;
    public static int activity_real_time_pid_select = 2131558493;
    public static int activity_real_time_pid_value = 2131558494;
    public static int activity_report_analyze = 2131558495;
    public static int activity_report_category = 2131558496;
    public static int activity_report_list = 2131558497;
    public static int activity_report_schedule = 2131558498;
    public static int activity_select_area_code = 2131558499;
    public static int activity_select_car = 2131558500;
    public static int activity_select_car_brand = 2131558501;
    public static int activity_select_city = 2131558502;
    public static int activity_select_year = 2131558503;
    public static int activity_setting = 2131558504;
    public static int activity_sleep_time = 2131558505;
    public static int activity_special_car_fault_code_details = 2131558506;
    public static int activity_special_car_fault_code_list = 2131558507;
    public static int activity_special_car_report = 2131558508;
    public static int activity_special_car_test = 2131558509;
    public static int activity_special_car_vin_select = 2131558510;
    public static int activity_special_device_connect = 2131558511;
    public static int activity_splash = 2131558512;
    public static int activity_start_fault_diagnosis = 2131558513;
    public static int activity_start_schedule_analysis = 2131558514;
    public static int activity_start_verification_one = 2131558515;
    public static int activity_start_verification_result = 2131558516;
    public static int activity_start_verification_two = 2131558517;
    public static int activity_test = 2131558518;
    public static int activity_throttle_carbon_check_result = 2131558519;
    public static int activity_throttle_carbon_report = 2131558520;
    public static int activity_today_oil_price = 2131558521;
    public static int activity_vehicle_model_list = 2131558522;
    public static int activity_vehicles = 2131558523;
    public static int activity_verification = 2131558524;
    public static int activity_verification_fault_diagnosis = 2131558525;
    public static int activity_verification_report = 2131558526;
    public static int activity_verification_test_data = 2131558527;
    /**
     * The sequence jumps from activity_verification_test_data at 2131558527 to dialog_alert at
     * 2131558555. Within the dialog_ ids it jumps again, from dialog_edit at 2131558560 to
     * dialog_list at 2131558568, so no field's value can be worked out from its neighbour's by
     * adding one.
     */
    public static int dialog_alert = 2131558555;
    public static int dialog_check_frame_num = 2131558556;
    public static int dialog_count_down_wait = 2131558557;
    public static int dialog_data_stream_chart = 2131558558;
    public static int dialog_drop_down_menu = 2131558559;
    public static int dialog_edit = 2131558560;
    public static int dialog_list = 2131558568;
    public static int dialog_message = 2131558570;
    public static int dialog_select = 2131558571;
    public static int empty_control_video = 2131558572;
    /**
     * The fragment_ layouts run without a gap from 2131558583 to 2131558613. Because these fields
     * are mutable ints rather than constants, code that compares an id against fragment_home
     * (2131558584) must use if/else or equals-style checks instead of a switch.
     */
    public static int fragment_all = 2131558583;
    public static int fragment_home = 2131558584;
    /**
     * The order follows the names as text, not the number words. fragment_hud_one is 2131558585,
     * fragment_hud_three 2131558586 and fragment_hud_two 2131558587. For the same reason the
     * instrument_panel set below runs five, four, one, six, three, two.
     */
    public static int fragment_hud_one = 2131558585;
    public static int fragment_hud_three = 2131558586;
    public static int fragment_hud_two = 2131558587;
    public static int fragment_instrument_panel_five = 2131558588;
    public static int fragment_instrument_panel_four = 2131558589;
    public static int fragment_instrument_panel_one = 2131558590;
    public static int fragment_instrument_panel_six = 2131558591;
    public static int fragment_instrument_panel_three = 2131558592;
    public static int fragment_instrument_panel_two = 2131558593;
    public static int fragment_my = 2131558594;
    public static int fragment_real_time_pid_chart = 2131558595;
    public static int fragment_real_time_pid_value_list = 2131558596;
    public static int fragment_special_car_all_system = 2131558597;
    public static int fragment_special_car_auto_scan_with_module = 2131558598;
    public static int fragment_special_car_base = 2131558599;
    public static int fragment_special_car_basic_func = 2131558600;
    public static int fragment_special_car_data_stream_select = 2131558601;
    public static int fragment_special_car_fault_code = 2131558602;
    public static int fragment_special_car_full_dialog = 2131558603;
    public static int fragment_special_car_init = 2131558604;
    public static int fragment_special_car_menu_common = 2131558605;
    public static int fragment_special_car_menu_multi_level = 2131558606;
    public static int fragment_special_car_menu_root = 2131558607;
    public static int fragment_special_car_menu_special_fun = 2131558608;
    public static int fragment_special_car_normal_data_stream = 2131558609;
    public static int fragment_special_car_picture_fun = 2131558610;
    public static int fragment_special_car_service_reset_mode = 2131558611;
    public static int fragment_special_car_test = 2131558612;
    public static int fragment_special_car_vehicle_version = 2131558613;
    /**
     * gv_filter_image at 2131558614 sits directly before the first item_ id at 2131558615, since g
     * sorts before i.
     */
    public static int gv_filter_image = 2131558614;
    /**
     * The item_ entries continue one apart from 2131558615 to 2131558668. Inflating one with
     * LayoutInflater.inflate(id, parent, false) builds that view tree with the parent's layout
     * parameters but without attaching it, the form list rows need.
     */
    public static int item_car_brand = 2131558615;
    public static int item_car_brand_footer = 2131558616;
    public static int item_car_brand_group_header = 2131558617;
    public static int item_car_guide_video = 2131558618;
    public static int item_china_check_report = 2131558619;
    public static int item_common_item = 2131558620;
    public static int item_common_pid_select = 2131558621;
    public static int item_common_select = 2131558622;
    public static int item_connect_device_select = 2131558623;
    public static int item_dialog_layout = 2131558624;
    public static int item_download_details = 2131558625;
    public static int item_drop_down_menu = 2131558626;
    public static int item_expandable_group = 2131558627;
    public static int item_expandable_sub = 2131558628;
    public static int item_fault_diagnosis = 2131558629;
    public static int item_fault_diagnosis_details = 2131558630;
    public static int item_freeze_frame = 2131558631;
    public static int item_grid_view_pager = 2131558632;
    public static int item_maintenance_reset = 2131558633;
    public static int item_menu = 2131558634;
    public static int item_my_car = 2131558635;
    public static int item_my_device = 2131558636;
    public static int item_performance = 2131558637;
    public static int item_pid_chart = 2131558638;
    public static int item_read_state = 2131558639;
    public static int item_real_time_pid_value = 2131558640;
    public static int item_report = 2131558641;
    public static int item_report_analyze = 2131558642;
    public static int item_report_category = 2131558643;
    public static int item_report_fault_code = 2131558644;
    public static int item_report_freeze_frame = 2131558645;
    public static int item_select_car = 2131558646;
    public static int item_select_city = 2131558647;
    public static int item_select_city_group_header = 2131558648;
    public static int item_select_record_city = 2131558649;
    public static int item_special_car_auto_scan_buttons_func = 2131558650;
    public static int item_special_car_auto_scan_category = 2131558651;
    public static int item_special_car_auto_scan_init = 2131558652;
    public static int item_special_car_auto_scan_result = 2131558653;
    public static int item_special_car_auto_scan_scanning = 2131558654;
    public static int item_special_car_auto_scan_system = 2131558655;
    public static int item_special_car_basic_func = 2131558656;
    public static int item_special_car_fault_code = 2131558657;
    public static int item_special_car_fault_code_list = 2131558658;
    public static int item_special_car_image = 2131558659;
    public static int item_special_car_menu_all_system = 2131558660;
    public static int item_special_car_menu_func = 2131558661;
    public static int item_special_car_report_fault_code = 2131558662;
    public static int item_special_car_vehicle_version = 2131558663;
    public static int item_special_menu_root = 2131558664;
    public static int item_system_special_car = 2131558665;
    public static int item_today_oil_price = 2131558666;
    public static int item_vehicle = 2131558667;
    public static int item_vehicle_model_list = 2131558668;
    /**
     * The layout_ run is not contiguous either: layout_header_car is 2131558674 and
     * layout_performance_result 2131558676. Compare these ids only for equality, never by range or
     * offset.
     */
    public static int layout_battery_result = 2131558669;
    public static int layout_bottombar_item = 2131558670;
    public static int layout_data_part_guide = 2131558671;
    public static int layout_data_part_testing = 2131558672;
    public static int layout_drop_down_time = 2131558673;
    public static int layout_header_car = 2131558674;
    public static int layout_performance_result = 2131558676;
    public static int layout_status_devcie_unconnect = 2131558677;
    /**
     * The layout_status_ group runs in text order of the names, from
     * layout_status_devcie_unconnect (2131558677) through layout_status_unsupported_function
     * (2131558683).
     */
    public static int layout_status_empty = 2131558678;
    public static int layout_status_error = 2131558679;
    public static int layout_status_freeze_frame_empty = 2131558680;
    public static int layout_status_loading = 2131558681;
    public static int layout_status_net_error = 2131558682;
    public static int layout_status_unsupported_function = 2131558683;
    public static int layout_title_bar = 2131558684;
    public static int layout_verification_result = 2131558685;
    public static int layout_verification_test_data = 2131558686;
    public static int loading_anim_dialog = 2131558687;
    /**
     * The values leap from loading_anim_dialog at 2131558687 to 2131558780 here, so the table is
     * sparse. A lookup must match an exact value rather than assume any neighbouring number
     * belongs to it.
     */
    public static int paging_item_menu = 2131558780;
    public static int recyclerview = 2131558803;
    public static int search_layout = 2131558804;
    public static int temperature_animation_layout = 2131558811;
    public static int video_layout_preview = 2131558816;
    /**
     * The view_ layouts run consecutively from view_count_down_anim at 2131558821 to view_trip_two
     * at 2131558826, the highest id in the class. Every value in the table is distinct; two fields
     * holding the same number would resolve to the same layout.
     */
    public static int view_count_down_anim = 2131558821;
    public static int view_edit_text_with_title = 2131558822;
    public static int view_limit_edit_with_title = 2131558823;
    public static int view_single_select_text_with_title = 2131558824;
    public static int view_trip_one = 2131558825;
    public static int view_trip_two = 2131558826;
}
