/*
 * Turns a string into compact stored text and back: encodeZip writes the string as the only entry,
 * named "0", of an in-memory zip and encodes the bytes to a String with StringCodec. decodeUnzip
 * reverses this by decoding with StringCodec and reading the first entry out again. Both
 * directions convert text with the platform default charset, so they match on one device, and any
 * IOException is swallowed and reported as a null result.
 */
package com.cylevio.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * API:
 * 1. encodeZip - 压缩
 * 2. decodeUnzip - 解压缩
 *
 */
public class ZipUtils {

    /**
     * 压缩字符串后，利用bytesToString编码生成String，以便存储
     */
    public static final String encodeZip(String original) {
        return StringCodec.bytesToString(zipToBytes(original));
    }

    /**
     * 将存储的字符串解码后，利用zip解压缩，并生成原始字符串
     */
    public static final String decodeUnzip(String stored) {
        return decompressToString(StringCodec.stringToBytes(stored));
    }

    /**
     * String使用压缩算法并且转换为byte[];
     */
    static final byte[] zipToBytes(String string) {
        if (string != null) {
            ZipOutputStream compressor = null;
            ByteArrayOutputStream baos = null;
            try {
                baos = new ByteArrayOutputStream();
                compressor = new ZipOutputStream(baos);
                compressor.putNextEntry(new ZipEntry("0"));
                // getBytes here and baos.toString in decompressToString both use the platform
                // default charset, so a round trip keeps the text on the same device.
                compressor.write(string.getBytes());
                compressor.closeEntry();
                // The bytes are taken after closeEntry but before the stream is closed in finally.
                byte[] zipped = baos.toByteArray();

                return zipped;
            } catch (IOException e) {
                //不影响正常数据流程
            } finally {
                if (compressor != null) {
                    try {
                        compressor.close();
                    } catch (IOException ex) {
                        //不影响正常数据流程
                    }
                }
                if (baos != null) {
                    try {
                        baos.close();
                    } catch (IOException ex) {
                        //不影响正常数据流程
                    }
                }
            }
        }
        // Reached for null input or after an IOException, so callers get null instead of an
        // exception.
        return null;
    }

    /**
     * 使用zip解压缩将byte[]转换为字符串
     */
    static final String decompressToString(byte[] bytes) {
        if (bytes != null) {
            ByteArrayOutputStream baos = null;
            ByteArrayInputStream bais = null;
            ZipInputStream decompressor = null;
            try {
                baos = new ByteArrayOutputStream();
                bais = new ByteArrayInputStream(bytes);
                decompressor = new ZipInputStream(bais);
                // Positions the stream at the first entry; only that entry is read, which matches
                // the single entry written by zipToBytes.
                decompressor.getNextEntry();
                byte[] buffer = new byte[1024];
                int len = 0;
                do {
                    // Reads up to 1024 bytes at a time until read returns -1 at the end of the
                    // entry; a 2500-byte entry takes three reads (1024, 1024, 452) and a fourth
                    // that returns -1.
                    len = decompressor.read(buffer);
                    if (len != -1) {
                        baos.write(buffer, 0, len);
                    }
                }
                while (len != -1);
                return baos.toString();
            } catch (IOException e) {
                //不影响正常数据流程
            } finally {
                // The zip stream is closed first, then the two byte-array streams; close failures
                // are ignored, so a result already returned stands.
                if (decompressor != null) {
                    try {
                        decompressor.close();
                    } catch (IOException ex) {
                        //不影响正常数据流程
                    }
                }
                if (bais != null) {
                    try {
                        bais.close();
                    } catch (IOException ex) {
                        //不影响正常数据流程
                    }
                }
                if (baos != null) {
                    try {
                        baos.close();
                    } catch (IOException ex) {
                        //不影响正常数据流程
                    }
                }
            }
        }
        return null;
    }

}
