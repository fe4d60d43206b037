/*
 * Helpers for 16-bit PCM byte arrays. resample changes the sample rate by copying, for each 2-byte
 * output sample, the nearest 2-byte input sample. createWavHeader builds the 44-byte RIFF/WAVE
 * header that goes before PCM data, storing every multi-byte field low byte first.
 */
package com.prilavex.commonaudio;

public class FZMergerHelper {

    public static byte[] resample(byte[] in, int sourceRate, int outRate) {
        // The output length scales with the rate ratio and is rounded down to even so it holds
        // whole 2-byte samples. For example, 8 bytes converted from 8000 to 16000 gives 16 bytes.
        int outLength = (int) (in.length * 1.0d * outRate / sourceRate);
        outLength = outLength / 2 * 2;
        byte[] out = new byte[outLength];

        // These are the last sample indices; for that example iLength is 3 and oLength is 7, and
        // positions are compared as fractions of them.
        int iLength = in.length / 2 - 1;
        int oLength = out.length / 2 - 1;
        for (int oIndex = 0, iIndex = 0; oIndex <= oLength; oIndex++) {
            // iIndex is not reset for each output sample and only moves forward, which works
            // because oIndex/oLength only rises. The loop stops at the input interval that holds
            // the output position, or runs on to iLength when the position is 1.0.
            for (; iIndex <= (iLength - 1); iIndex++) {
                if ((oIndex * 1.0 / oLength) >= (iIndex * 1.0 / iLength) && (oIndex * 1.0 / oLength) < ((iIndex + 1) * 1.0 / iLength))
                    break;
            }

            // Past the interval midpoint the next input sample is copied, otherwise the current
            // one. For example, oIndex 3 gives 3/7≈0.43, which lies in interval 1 (1/3 to 2/3)
            // below its midpoint 0.5, so input bytes 2 and 3 are copied. oIndex 7 ends with iIndex
            // 3 and copies bytes 6 and 7.
            if ((oIndex * 1.0 / oLength) >= ((iIndex * 2 + 1) * 1.0 / 2 / iLength)) {
                byte newByte1 = in[iIndex * 2 + 2];
                byte newByte2 = in[iIndex * 2 + 3];
                out[oIndex * 2] = newByte1;
                out[oIndex * 2 + 1] = newByte2;
            } else {
                byte newByte1 = in[iIndex * 2];
                byte newByte2 = in[iIndex * 2 + 1];
                out[oIndex * 2] = newByte1;
                out[oIndex * 2 + 1] = newByte2;
            }
        }
        return out;
    }

    /**
     * @param pcmAudioByteCount PCM音频长度
     * @param totalDataLen      PCM音频长度 + 后面的数据的长度
     * @param longSampleRate    采样率
     * @param channels          声道总数 1:单声道 2:立体声
     * @param byteRate          位率
     */
    public static byte[] createWavHeader(long pcmAudioByteCount, long totalDataLen,
                                         long longSampleRate, int channels, long byteRate) {

        // The header has a fixed 44-byte layout, and each 4-byte field keeps only the low 32 bits
        // of its long argument.
        byte[] header = new byte[44];

        header[0] = 'R'; //RIFF
        header[1] = 'I';
        header[2] = 'F';
        header[3] = 'F';
        header[4] = (byte) (totalDataLen & 0xff);
        header[5] = (byte) ((totalDataLen >> 8) & 0xff);
        header[6] = (byte) ((totalDataLen >> 16) & 0xff);
        header[7] = (byte) ((totalDataLen >> 24) & 0xff);
        //WAVE
        header[8] = 'W';
        header[9] = 'A';
        header[10] = 'V';
        header[11] = 'E';
        //'fmt '
        header[12] = 'f';
        header[13] = 'm';
        header[14] = 't';
        header[15] = ' ';
        //block size of fmt
        header[16] = 16;
        header[17] = 0;
        header[18] = 0;
        header[19] = 0;
        //format="1" PCM
        header[20] = 1;
        header[21] = 0;
        // The channel count is written as a single byte, and the high byte stays zero.
        header[22] = (byte) channels;
        header[23] = 0;
        //每秒采样率
        header[24] = (byte) (longSampleRate & 0xff);
        header[25] = (byte) ((longSampleRate >> 8) & 0xff);
        header[26] = (byte) ((longSampleRate >> 16) & 0xff);
        header[27] = (byte) ((longSampleRate >> 24) & 0xff);
        //ByteRate 每秒字节数
        header[28] = (byte) (byteRate & 0xff);
        header[29] = (byte) ((byteRate >> 8) & 0xff);
        header[30] = (byte) ((byteRate >> 16) & 0xff);
        header[31] = (byte) ((byteRate >> 24) & 0xff);
        // BlockAlign 单个采样带着样本大小，（Bit Per Sample * Channels）/ 8
        header[32] = (byte) (channels * 16 / 8);
        header[33] = 0;
        //16BitsPerSample现在代表位的深度
        header[34] = 16;
        header[35] = 0;
        //data
        header[36] = 'd';
        header[37] = 'a';
        header[38] = 't';
        header[39] = 'a';
        //audio data size
        header[40] = (byte) (pcmAudioByteCount & 0xff);
        header[41] = (byte) ((pcmAudioByteCount >> 8) & 0xff);
        header[42] = (byte) ((pcmAudioByteCount >> 16) & 0xff);
        header[43] = (byte) ((pcmAudioByteCount >> 24) & 0xff);
        return header;
    }
}
