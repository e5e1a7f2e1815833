/*
 * Reads or writes depending on the constructor: the no-argument one builds a growing write buffer
 * whose bytes toByteArray returns, and the byte[] one reads from the start of that array. Each
 * read moves forward, so values must be read in the order and types they were written. With
 * exception false, a read that fails returns 0, false or null instead of throwing.
 */
package org.telegram.tgnet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A byte buffer of big-endian int32 values, booleans (one int32, 1 or 0) and strings (an int32 byte
 * length, then UTF-8 bytes). Writes read back in the same order.
 */
public class SerializedData {

    /**
     * Set only by the no-argument constructor; the reading constructor leaves both null.
     */
    private ByteArrayOutputStream outbuf;
    private DataOutputStream out;
    private DataInputStream in;

    public SerializedData() {
        outbuf = new ByteArrayOutputStream();
        out = new DataOutputStream(outbuf);
    }

    public SerializedData(byte[] data) {
        in = new DataInputStream(new ByteArrayInputStream(data));
    }

    public void cleanup() {
        outbuf = null;
        out = null;
        in = null;
    }

    public void writeInt32(int x) {
        try {
            out.writeInt(x);
        } catch (Exception e) {
            throw new RuntimeException("write int32 error", e);
        }
    }

    /**
     * True is stored as 1 and false as 0, so writeBool(true) appends the bytes 00 00 00 01.
     */
    public void writeBool(boolean value) {
        writeInt32(value ? 1 : 0);
    }

    /**
     * The length is the UTF-8 byte count, not the char count: "é" writes length 2, then two bytes.
     */
    public void writeString(String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        writeInt32(bytes.length);
        try {
            out.write(bytes);
        } catch (Exception e) {
            throw new RuntimeException("write string error", e);
        }
    }

    public byte[] toByteArray() {
        return outbuf.toByteArray();
    }

    /**
     * With exception false, a read with fewer than four bytes left gives 0, so it looks the same
     * as a stored 0.
     */
    public int readInt32(boolean exception) {
        try {
            return in.readInt();
        } catch (Exception e) {
            if (exception) {
                throw new RuntimeException("read int32 error", e);
            }
            return 0;
        }
    }

    /**
     * Any nonzero int32 reads as true, not only 1.
     */
    public boolean readBool(boolean exception) {
        return readInt32(exception) != 0;
    }

    public String readString(boolean exception) {
        try {
            // A negative length fails here and is handled like a short read.
            byte[] bytes = new byte[in.readInt()];
            in.readFully(bytes);
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            if (exception) {
                throw new RuntimeException("read string error", e);
            }
            return null;
        }
    }
}
