/*
 * Maps each mipmap image the app uses to an integer resource id, one public static int per image,
 * for code that sets icons, backgrounds and pointer graphics. A caller reads a field and passes
 * the value to a method such as ImageView.setImageResource or Resources.getDrawable. The framework
 * then resolves the id to the image for the current screen density. The fields are mutable
 * statics, not constants, so they are read at run time and cannot be switch case labels. Values
 * rise with the field names in text order.
 */
package com.telmeno.suichebao;

/**
 * Final, with a private constructor, acting only as a holder for the static ids below.
 */
public final class R$mipmap {
    /**
     * Never called from outside; the class exists only for its static fields.
     */
    private R$mipmap() {
    }

    /**
     * board_view_bg_four (2131689475) and board_view_bg_six (2131689476) are the only board_view_
     * entries. The next id, ic_analyze, is 2131689479, so values skip and cannot be derived from
     * one another.
     */
    public static int board_view_bg_four = 2131689475;
    public static int board_view_bg_six = 2131689476;
    public static int ic_analyze = 2131689479;
    /**
     * ic_launcher and ic_launcher_round are adjacent ids, 2131689482 and 2131689483. Resolving
     * either through the framework yields a drawable, just as for ordinary drawable ids.
     */
    public static int ic_launcher = 2131689482;
    public static int ic_launcher_round = 2131689483;
    /**
     * The ic_market_region_ ids follow their suffixes as text: region_1 is 2131689485, region_10
     * is 2131689486 and region_2 only 2131689489. An id therefore cannot be computed as a base
     * plus the region number. No field carries the suffix 7, so region_6 (2131689493) is followed
     * directly by region_8 (2131689494).
     */
    public static int ic_market_region_1 = 2131689485;
    public static int ic_market_region_10 = 2131689486;
    public static int ic_market_region_11 = 2131689487;
    public static int ic_market_region_12 = 2131689488;
    public static int ic_market_region_2 = 2131689489;
    public static int ic_market_region_3 = 2131689490;
    public static int ic_market_region_4 = 2131689491;
    public static int ic_market_region_5 = 2131689492;
    public static int ic_market_region_6 = 2131689493;
    public static int ic_market_region_8 = 2131689494;
    public static int ic_market_region_9 = 2131689495;
    public static int ic_market_region_other = 2131689496;
    public static int ic_special_car_auto_scan_header = 2131689497;
    public static int ic_special_car_root_header = 2131689498;
    public static int ic_special_gz_header_bg = 2131689499;
    /**
     * The icon_ entries make up the bulk of the class and run from 2131689500 to 2131689641. They
     * have a single gap, where icon_data_stream is 2131689545 and icon_device_delete is
     * 2131689547.
     */
    public static int icon_air_flow_report_abnormal = 2131689500;
    public static int icon_air_flow_report_normal = 2131689501;
    public static int icon_air_mass_flow3_line1 = 2131689502;
    public static int icon_air_mass_flow3_line2 = 2131689503;
    public static int icon_air_mass_flow_line1 = 2131689504;
    public static int icon_air_mass_flow_line2 = 2131689505;
    public static int icon_average_fuel_consumption_bg = 2131689506;
    public static int icon_bat_reignite = 2131689507;
    public static int icon_battery_abnormal2 = 2131689508;
    public static int icon_battery_normal2 = 2131689509;
    public static int icon_bg_center_circle = 2131689510;
    public static int icon_bg_dash_board_left = 2131689511;
    public static int icon_bg_dash_board_right = 2131689512;
    public static int icon_bg_five = 2131689513;
    public static int icon_bg_four = 2131689514;
    public static int icon_bg_image_shine = 2131689515;
    public static int icon_bg_image_two = 2131689516;
    public static int icon_bg_rotate_speed = 2131689517;
    public static int icon_bg_route = 2131689518;
    public static int icon_bg_shine = 2131689519;
    public static int icon_bg_shine2 = 2131689520;
    public static int icon_bg_shine_pointer = 2131689521;
    public static int icon_bg_six = 2131689522;
    public static int icon_bg_speed = 2131689523;
    public static int icon_bg_speed_pointer = 2131689524;
    public static int icon_bg_stroke = 2131689525;
    public static int icon_bg_stroke_center_circle = 2131689526;
    public static int icon_bt_device_state = 2131689527;
    public static int icon_car_bottom = 2131689528;
    public static int icon_carbon_check_normal = 2131689529;
    public static int icon_carbon_check_severe = 2131689530;
    public static int icon_carbon_check_slight = 2131689531;
    public static int icon_carbon_check_slight2 = 2131689532;
    public static int icon_carbon_check_slight3 = 2131689533;
    public static int icon_carbon_deposition = 2131689534;
    public static int icon_carbon_report_abnormal = 2131689535;
    public static int icon_carbon_report_normal = 2131689536;
    public static int icon_cell_voltage = 2131689537;
    public static int icon_cell_voltage4 = 2131689538;
    public static int icon_chart_setting = 2131689539;
    /**
     * Numbered series such as icon_count_down_wait_anim1 to 3 (2131689540 to 2131689542) are
     * consecutive ids in suffix order. Listing the fields by suffix gives them in id order.
     */
    public static int icon_count_down_wait_anim1 = 2131689540;
    public static int icon_count_down_wait_anim2 = 2131689541;
    public static int icon_count_down_wait_anim3 = 2131689542;
    public static int icon_dash_board_center_circle = 2131689543;
    public static int icon_dash_board_pointer = 2131689544;
    public static int icon_data_stream = 2131689545;
    public static int icon_device_delete = 2131689547;
    public static int icon_device_not_connected = 2131689548;
    public static int icon_diaagnosis_warn = 2131689549;
    public static int icon_diagnostic_logout = 2131689550;
    public static int icon_diagnostic_report = 2131689551;
    public static int icon_driving_licence = 2131689552;
    public static int icon_fault_scanning = 2131689553;
    public static int icon_feedback = 2131689554;
    public static int icon_frame_num = 2131689555;
    public static int icon_frame_num_bg = 2131689556;
    public static int icon_freeze_chart = 2131689557;
    public static int icon_fuel_consumption_analysis_bg = 2131689558;
    public static int icon_fuel_gauge = 2131689559;
    public static int icon_fuel_oil_check_guide = 2131689560;
    public static int icon_fuel_oil_report_abnormal = 2131689561;
    public static int icon_fuel_oil_report_normal = 2131689562;
    public static int icon_fuel_pressure = 2131689563;
    public static int icon_fuel_pressure2 = 2131689564;
    public static int icon_fuel_pressure4 = 2131689565;
    public static int icon_gradient_pointer1 = 2131689566;
    public static int icon_gradient_pointer2 = 2131689567;
    public static int icon_home_bg = 2131689568;
    public static int icon_hud_central_circle = 2131689569;
    public static int icon_hud_pointer = 2131689570;
    public static int icon_hud_speed_bg = 2131689571;
    public static int icon_in_case_of_failure = 2131689572;
    public static int icon_inspection_appearance_content = 2131689573;
    public static int icon_insurance_meter_lamp = 2131689574;
    public static int icon_insurance_no_meter_lamp = 2131689575;
    public static int icon_insurance_situation = 2131689576;
    /**
     * icon_level1 to icon_level3 occupy 2131689577 to 2131689579 with no gap between them.
     */
    public static int icon_level1 = 2131689577;
    public static int icon_level2 = 2131689578;
    public static int icon_level3 = 2131689579;
    public static int icon_load_anim = 2131689580;
    public static int icon_loading_empty = 2131689581;
    public static int icon_loading_failed = 2131689582;
    public static int icon_loading_net_failed = 2131689583;
    public static int icon_loading_progressbar = 2131689584;
    public static int icon_logo = 2131689585;
    public static int icon_logo_round = 2131689586;
    public static int icon_maintenance_guide = 2131689587;
    public static int icon_more = 2131689588;
    public static int icon_my_car = 2131689589;
    public static int icon_my_customer_service = 2131689590;
    public static int icon_my_device = 2131689591;
    public static int icon_no_malfunction = 2131689592;
    public static int icon_no_refueling_record = 2131689593;
    public static int icon_no_vehicle_violation = 2131689594;
    /**
     * The unsuffixed icon_panel_water_temperature (2131689595) sorts before its numbered siblings,
     * 1 to 4 at 2131689596 to 2131689599, following the text order of the names.
     */
    public static int icon_panel_water_temperature = 2131689595;
    public static int icon_panel_water_temperature1 = 2131689596;
    public static int icon_panel_water_temperature2 = 2131689597;
    public static int icon_panel_water_temperature3 = 2131689598;
    public static int icon_panel_water_temperature4 = 2131689599;
    public static int icon_part_title_bg = 2131689600;
    public static int icon_performance_normal = 2131689601;
    public static int icon_qualified_inspection = 2131689602;
    public static int icon_rack = 2131689603;
    public static int icon_route_brakes = 2131689604;
    public static int icon_route_overspeed = 2131689605;
    public static int icon_route_speed = 2131689606;
    public static int icon_route_temperature = 2131689607;
    public static int icon_select_car_bg2 = 2131689608;
    public static int icon_select_car_curved_bg = 2131689609;
    public static int icon_select_car_item = 2131689610;
    public static int icon_setting = 2131689611;
    public static int icon_share = 2131689612;
    public static int icon_shine_progress_no = 2131689613;
    public static int icon_shine_progress_yes = 2131689614;
    public static int icon_show_dialog = 2131689615;
    public static int icon_showy_bg = 2131689616;
    public static int icon_showy_fuel_pressure_img = 2131689617;
    public static int icon_showy_img = 2131689618;
    /**
     * icon_sign (2131689619) precedes icon_sign_1 to icon_sign_5, and icon_sign_hand comes last at
     * 2131689625, because an underscore followed by a digit sorts before one followed by a letter.
     */
    public static int icon_sign = 2131689619;
    public static int icon_sign_1 = 2131689620;
    public static int icon_sign_2 = 2131689621;
    public static int icon_sign_3 = 2131689622;
    public static int icon_sign_4 = 2131689623;
    public static int icon_sign_5 = 2131689624;
    public static int icon_sign_hand = 2131689625;
    public static int icon_special_edit = 2131689626;
    public static int icon_speed_bg = 2131689627;
    public static int icon_splash = 2131689628;
    public static int icon_start_img_circle = 2131689629;
    public static int icon_subtitle_bg = 2131689630;
    public static int icon_suichebao = 2131689631;
    public static int icon_tab_bg = 2131689632;
    public static int icon_temperature_anime_1 = 2131689633;
    public static int icon_temperature_anime_2 = 2131689634;
    public static int icon_temperature_anime_3 = 2131689635;
    public static int icon_temperature_select_anime_1 = 2131689636;
    public static int icon_temperature_speed_bg = 2131689637;
    public static int icon_unqualified = 2131689638;
    public static int icon_verification_text = 2131689639;
    public static int icon_video_player = 2131689640;
    public static int icon_vin_select = 2131689641;
    /**
     * round_with_shadow through video_player_bg close the table at 2131689642 to 2131689645,
     * continuing straight after icon_vin_select at 2131689641.
     */
    public static int round_with_shadow = 2131689642;
    public static int sign_hand_succeed = 2131689643;
    public static int special_car_fault_diagnosis_bg = 2131689644;
    public static int video_player_bg = 2131689645;
}
