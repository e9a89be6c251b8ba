/*
 * The kinds of result that CodeRecordDBM stores in code_record_db, each with the number written
 * to the savaType column and used to read them back. FaultCode and FreezeFrame keep the numbers
 * 0 and 1 that saveCodeRecord and savePidRecord write as literals.
 */
package com.telmeno.suichebao.db.record.manager

enum class RecordSaveTypeEnum(val saveType: Int) {
    FaultCode(0),
    FreezeFrame(1),
    BatteryCheck(2),
    ThrottleCheck(3),
    FuelOilCheck(4),
    AirMassFlowCheck(5),
    PerformanceTest(6),
    StartScheduleAnalysis(7),
    SpecialAllCarScan(8),
}
