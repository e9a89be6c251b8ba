/*
 * Gives an integer id to each raw resource file the app bundles, one public static int per file. A
 * caller reads a field and hands it to the framework, for example to Resources.openRawResource for
 * a stream or to MediaPlayer.create for playback. The fields are mutable statics, so they are read
 * at run time and are not switch constants.
 */
package com.telmeno.suichebao;

/**
 * Final, with a private constructor, so it only groups the ids.
 */
public final class R$raw {
    private R$raw() {
    }

    public static int air_flow_sensor_detection_intro_video = 2131886080;
    public static int all_car_diagnosis_introduction_video = 2131886081;
    public static int battery_check_intro_video = 2131886082;
    public static int communication_error_between_device_and_vehicle = 2131886083;
    public static int connected_device_introduction_video = 2131886084;
    public static int device_not_found_or_no_connection = 2131886085;
    public static int fatigue_driving_audio = 2131886086;
    public static int fault_diagnosis_anim = 2131886087;
    public static int fault_diagnosis_introduction_video = 2131886088;
    public static int freeze_frame_introduction_video = 2131886089;
    public static int fuel_consumption_analysis_video = 2131886090;
    public static int fuel_system_detection_intro_video = 2131886091;
    public static int maintenance_reset_video = 2131886092;
    public static int performance_begin_notice_zh = 2131886093;
    public static int performance_end_notice_zh = 2131886094;
    public static int performance_test_intro_video = 2131886095;
    /**
     * rev_audio is 2131886097, two above performance_test_intro_video at 2131886095, so the ids
     * here are not strictly consecutive.
     */
    public static int rev_audio = 2131886097;
    public static int schedule_analysis_video = 2131886098;
    public static int special_car_battery_intro = 2131886099;
    public static int special_car_brake_pads_intro = 2131886100;
    public static int special_car_fault_diagnosis_anim = 2131886101;
    public static int special_car_maintenance_rest_intro = 2131886102;
    public static int special_car_throttle_intro = 2131886103;
    public static int speed_audio = 2131886104;
    public static int temperature_audio = 2131886105;
    public static int throttle_carbon_detection_intro_video = 2131886106;
    public static int verification_video = 2131886107;
}
