/*
 * Decides from a frame whether a PID's feature flag is set, returning 0 when it is set or cannot
 * be checked and 10 when it is unsupported. checkFeature first looks up the PID in the PidState
 * table to get a feature letter. It then parses the two characters at bytes 15 and 16 as a hex
 * number and tests the bit for that letter.
 */
package com.telmeno.util;

import app.util.Logger;

import java.util.Arrays;

public abstract class PidRealStateProcessor {

    public static int checkFeature(int pid,byte[] bytes){
        try {
            // Null frames and frames shorter than two bytes are not checked and give 0, never 10.
            if((null==bytes)||(bytes.length<2)){
                Logger.debug("pid:"+pid+"无效的帧数据，不能为空或长度小于2");
                return 0;
            }
            PidState state = PidState.getByPid(pid);
            // PIDs missing from PidState have no feature to test, so they also give 0.
            if(state == null){
                return 0;
            }
            //提取目标字节
            if(17>bytes.length){
                Logger.debug("pid:"+pid+"帧数据长度不足以提取目标字节。");
                return 0;
            }
            char ch= state.getSupportedFeatures();
            // feature letter 'A'..'P' maps to a bit index in the hex flags at bytes 15-16
            int iFlagIndex=ch-'A';
            // A feature letter outside 'A'..'P' counts as unsupported and gives 10.
            if(iFlagIndex<0||iFlagIndex>15){
                Logger.debug("pid:"+pid+"无效的特性: " + ch);
                return 10;
            }
            // Example: PID 0x8A maps to 'B', which is index 1. If bytes 15 and 16 read "03",
            // parseInt gives 3, bit 1 is set, and the result is 0.
            String curFrame=new String(Arrays.copyOfRange(bytes,15, 17));
            int iSuppFlag=Integer.parseInt(curFrame,16);
            boolean bSupp = (iSuppFlag & (1 << iFlagIndex)) != 0;
            Logger.debug("pid:"+pid+"==>特性 " + ch + ": " + (bSupp ? "支持" : "不支持")+"===>curFrame:"+curFrame);
            return  bSupp ? 0 : 10;
        }catch (Exception e){
            // Any exception, such as a non-hex pair that makes parseInt throw, is printed and
            // gives 0.
            e.printStackTrace();
            return 0;
        }
    }
    /**
     * Maps each handled PID to the feature letter that checkFeature tests. 0x89 and 0x8A are 137
     * and 138, so they are separate from 140 and 141.
     */
    public enum PidState{
        PID_0x89(0x89,'A'),
        PID_0x8A(0x8A,'B'),
        PID_140(140,'A'),
        PID_141(141,'B');

        private final int pid;
        private final char supportedFeatures;

        PidState(int pid, char supportedFeatures){
            this.pid = pid;
            this.supportedFeatures = supportedFeatures;
        }
        /**
         * Scans values() in declaration order and returns the first match, or null if the PID is
         * not listed.
         */
        public static PidState getByPid(int pid) {
            for (PidState state : PidState.values()) {
                if (state.getPid() == pid) {
                    return state;
                }
            }
            return null;
        }

        public int getPid() {
            return pid;
        }

        public char getSupportedFeatures() {
            return supportedFeatures;
        }
    }

}
