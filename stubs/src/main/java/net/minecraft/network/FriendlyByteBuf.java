// Stand-in for Minecraft's FriendlyByteBuf: a byte buffer written and read in order.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {
    private byte[] bytes = new byte[0];
    private int readerIndex;

    /** Writes the text as its UTF-8 byte length followed by the bytes. */
    public FriendlyByteBuf writeUtf(String text) {
        byte[] utf = text.getBytes(StandardCharsets.UTF_8);
        bytes = ByteBuffer.allocate(bytes.length + 4 + utf.length).put(bytes).putInt(utf.length).put(utf).array();
        return this;
    }

    public String readUtf() {
        int length = ByteBuffer.wrap(bytes, readerIndex, 4).getInt();
        String text = new String(bytes, readerIndex + 4, length, StandardCharsets.UTF_8);
        readerIndex += 4 + length;
        return text;
    }
}
