/*
 * The feedback record sent with postFeedback (cmd 201): the user's description and contact, the
 * phone, app, car and adapter it concerns, and the server names of the uploaded screenshots
 * (photos, joined by "|") and zipped logs (feedbackFile).
 */
package com.telmeno.suichebao.model.feedback

data class FeedbackInfoBean(
    val faultDesc: String?,
    val deviceCategory: Int,
    val feedbackCategory: Int,
    val incidentCategory: Int,
    var photos: String?,
    val source: Int,
    val sn: String?,
    var feedbackFile: String?,
    val model: String?,
    val osType: Int,
    val rom: String?,
    val appVer: String?,
    val vin: String?,
    val actualCarYear: Int?,
    val carYear: Int?,
    val makeModel: String?,
    val email: String?,
    val service: Int,
    val customDeviceId: String?,
    val userId: String?,
    val appName: String?,
    val countryZipCode: String?,
    val countryCode: String?,
    val mobileNum: String?,
    val inputVin: String?,
    val carInfo: String?,
    val sourceCountry: String?,
    val mobileCountryCode: String?,
    val installationLocation: String?,
    val deviceMac: String?,
    val firmwareVer: String?,
    val hardwareVer: String?,
    val orderNumber: String?,
)
