/*
 * Holds one decoded message under a top-level "DATA" key. Gson fills the nested beans from the
 * JSON key named in each @SerializedName, and @Parcelize generates the Parcelable code, so the
 * whole tree can be put into a Bundle or Intent and rebuilt on the other side. DataBean carries
 * the screen-level values. Its lists and single objects hold the item, button, input and selection
 * parts, and ISBean nests itself to form trees. Every property is a mutable var, so a receiver can
 * change a decoded object in place, and nothing here checks or combines the fields.
 */
package com.telmeno.suichebao.model.specialcar

import android.os.Parcelable
import com.telmeno.suichebao.ext.normalizeTemperatureSymbols
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * data stays null when the JSON has no "DATA" key, so every reader must null-check it before
 * reaching any field below.
 */
@Parcelize
data class SpecialCarCommonBean(
    @SerializedName("DATA") var data: DataBean? = null
): Parcelable{

    @Parcelize
    data class DataBean(
        @SerializedName("UT")
        var ut:Int?=null,
        @SerializedName("WU")
        var wu:Boolean?=null,
        @SerializedName("CS")
        var cs:Int?=null,//前端弹系统选项，选择系统功能请求（唯一）
        @SerializedName("TT")
        var tt:String?=null,//短tile
        @SerializedName("EOC")
        var eoc:Boolean?=null,
        @SerializedName("MSG")
        var msg:String?=null,//显示的讯息
        @SerializedName("CNT")
        var cnt:Int?=null,//CMD总数
        @SerializedName("IDX")
        var idx:Int?=null,//Command number
        @SerializedName("DER")
        var der:Int?=null,
        @SerializedName("Sel")
        var sel:ArrayList<Int>?=null,
        @SerializedName("CHID")
        var chid:String?=null,//channel id
        @SerializedName("TTIME")
        var ttime:Int?=null,//Timeout period
        @SerializedName("RMTIME")
        var rmtime:Long?=null,//time interval(millisecond)
        @SerializedName("PT")
        var pt:String?=null,//时间
        @SerializedName("PG")
        var pg:Int?=null,//程度 读取档案 烧录程式时用 首字大写
        @SerializedName("MV")
        var mv:Int?=null,//能量值
        @SerializedName("MainItems")
        var mainItems:List<MainItemsBean>?=null,//主页面Token
        @SerializedName("MainCS")
        var mainCs:Int?=null,//主桢功能项ID
        @SerializedName("ChannelDes")
        var channelDes:String?=null,//chanel description
        @SerializedName("DSTypeCS")
        var dSTypeCs:Int?=null,//自动搜寻DS类型
        @SerializedName("DSTypeItems")
        var dSTypeItems:List<DSTypeItemsBean>?=null,//数据流类型head
        @SerializedName("SysScanState")
        var sysScanState:Boolean?=null,//System scan status flag
        @SerializedName("CARVIN")
        var carvin:String?=null,//vin code
        @SerializedName("SysDentInfo")
        var sysDentInfo:String?=null,//系别学习报文
        @SerializedName("CodingData")
        var codingData:String?=null,//Coding request
        @SerializedName("ExistDtcSysNum")
        var existDtcSysNum:Int?=null,//has a fault system number
        @SerializedName("NoDtcSysNum")
        var noDtcSysNum:Int?=null,//number of systems without fault codes
        @SerializedName("TotalDtcNum")
        var totalDtcNum:Int?=null,//Fault code total number
        @SerializedName("MessageType")
        var messageType:Int?=null,//讯息类型
        @SerializedName("TreeMaxDepth")
        var treeMaxDepth:Int?=null,//Tree depth
        @SerializedName("MenuHelpName")
        var menuHelpName:String?=null,//选单帮助名字
        @SerializedName("ShowHelpState")
        var showHelpState:Boolean?=null,//选单显示帮助状态
        @SerializedName("OK_EN")
        var okEn:Boolean=true,//确定关连检能状态, true means enabled false means disabled, default true
        @SerializedName("CANCEL_EN")
        var cancelEn:Boolean=true,//取消关键功能状态, true means enabled false means disabled, default true
        @SerializedName("PICS")
        var  pics: List<PicturesFunItemBean>?=null,//图片文件名称列表
        @SerializedName("IS")
        var  isList: List<ISBean>?=null,
        @SerializedName("BS")
        var  bs: List<BSBean>?=null,
        @SerializedName("INS")
        var  ins: INSBean?=null,
        @SerializedName("SES")
        var  ses: SESBean?=null,
        @SerializedName("VIN17_4_7")
        var vin17_4_7:String?=null,//vin code
        @SerializedName("VIN17_7")
        var vin17_7:String?=null,//vin code
        @SerializedName("RepairSuggestion")
        var repairSuggestion:String?=null,//maintenance advice
        var carInitParams: CarInitParams? = null//自动开机入参
    ): Parcelable {

        // One item of a list or tree. dtcItems and isList are themselves lists of ISBean, so an
        // item can hold child items to any depth, and parsing or parcelling walks them
        // recursively. The STT key lands in the property sst. VA is read through VaTypeAdapter
        // instead of Gson's default list handling. itemType has no @SerializedName, so it is read
        // under its own name and stays 0 when absent. unt is a getter with no backing field, so it
        // is neither parcelled nor filled by Gson. It is recomputed from untRaw on every access
        // and is null whenever untRaw is null.
        @Parcelize
        data class ISBean(
            @SerializedName("ID")
            var id:Int?=null,
            @SerializedName("LB")
            var lb:String?=null,
            @SerializedName("STT")
            var sst:String?=null,
            @SerializedName("DED")
            var ded:Boolean?=null,
            @SerializedName("VA")
            @JsonAdapter(VaTypeAdapter::class)
            var va:List<String>?=null,
            @SerializedName("isSelect")
            var isSelect:Boolean?=null,
            @SerializedName("UNT")
            var untRaw: String? = null,//unit
            @SerializedName("DSVT")
            var dsvt:Int?=null,
            @SerializedName("DID")
            var did:String?=null,//DID
            @SerializedName("STAT")
            var stat:String?=null,
            @SerializedName("DDE")
            var dde:String?=null,
            @SerializedName("EFF")
            var eff:Boolean?=null,
            @SerializedName("EABK")
            var eabk:Boolean?=null,
            @SerializedName("BKDE")
            var bkde:String?=null,
            @SerializedName("MenuTypeId")
            var menuTypeId:Int?=null,
            @SerializedName("MenuFunId")
            var menuFunId:Int?=null,
            @SerializedName("SysNameId")
            var sysNameId:String?=null,
            @SerializedName("CurSysState")
            var curSysState:Int?=null,//System Status
            @SerializedName("DTCITEMS")
            var dtcItems:List<ISBean>?=null,
            @SerializedName("ExistDtcDesc")
            var existDtcDesc:Boolean?=null,
            @SerializedName("MenuHelpName")
            var menuHelpName:String?=null,
            @SerializedName("DSTyye")
            var dsTyye:Int?=null,
            @SerializedName("IS")
            var isList:List<ISBean>?=null,
            @SerializedName("CS")
            var cs:Int?=null,
            @SerializedName("SysFamilyType")
            var sysFamilyType:Int?=null,
            @SerializedName("TotalDtcNum")
            var totalDtcNum:Int?=null,
            var itemType: Int = 0,
            @SerializedName("keyItems")
            var keyItems:List<Int>?=null,

            ): Parcelable {
            // unit with temperature symbols normalized
            val unt: String? get() = untRaw?.normalizeTemperatureSymbols()
            
        }

        // Maps the ID, LB, EN and ButtonFunId keys. All four stay null when absent, so a missing
        // EN gives null rather than false, and callers must decide how to treat that case.
        @Parcelize
        data class BSBean(
            @SerializedName("ID")
            var id: Int? = null,
            @SerializedName("LB")
            var lb: String? = null,
            @SerializedName("EN")
            var en: Boolean? = null,
            @SerializedName("ButtonFunId")
            var buttonFunId: Int? = null,
        ): Parcelable

        // Entry of dSTypeItems that pairs an ID with an LB text. Both are nullable and default to
        // null when their keys are missing.
        @Parcelize
        data class DSTypeItemsBean(
            @SerializedName("ID")
            var id: Int? = null,
            @SerializedName("LB")
            var lb: String? = null,
        ): Parcelable

        // Used as a single object under INS rather than as a list. DV and MK are kept as raw
        // strings and KB and IPTLEN as raw ints, with no check that a DV value fits within IPTLEN.
        @Parcelize
        data class INSBean(
            @SerializedName("LB")
            var lb: String? = null,//显示的讯息
            @SerializedName("DV")
            var dv: String? = null,
            @SerializedName("KB")
            var kb: Int? = null,
            @SerializedName("IPTLEN")
            var iptlen: Int? = null,
            @SerializedName("MK")
            var mk: String? = null,
            ): Parcelable

        // Entry of mainItems. It uses the same MenuFunId and MenuTypeId key names that ISBean
        // maps, each read into a nullable Int that is null when its key is missing.
        @Parcelize
        data class MainItemsBean(
            @SerializedName("ID")
            var id: Int? = null,
            @SerializedName("LB")
            var lb: String? = null,//显示的讯息
            @SerializedName("MenuFunId")
            var menuFunId: Int? = null,
            @SerializedName("MenuTypeId")
            var menuTypeId: Int? = null,
        ): Parcelable

        /**
         * 节点显示的图片文件名称
         */
        @Parcelize
        data class PicturesFunItemBean(
            @SerializedName("ID")
            var id: Int? = null,
            @SerializedName("PTP")
            var ptp: String? = null,
        ): Parcelable

        // Used as a single object under SES. SVS is parsed into an ArrayList, so the list can be
        // changed in place after decoding. It is null, not empty, when the key is missing.
        @Parcelize
        data class SESBean(
            @SerializedName("LB")
            var lb: String? = null,//显示的文本
            @SerializedName("SVS")
            var svs: ArrayList<String>? = null,
        ): Parcelable
    }

}
