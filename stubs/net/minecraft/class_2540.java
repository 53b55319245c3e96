// Stand-in for Minecraft's FriendlyByteBuf (class_2540), written for this project's build.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A byte buffer over a growable array: written at the end, read from the front.
 */
public class class_2540 {
	private byte[] data;
	private int writerIndex;
	private int readerIndex;

	public class_2540() {
		this.data = new byte[64];
	}

	public class_2540(byte[] bytes) {
		this.data = bytes.clone();
		this.writerIndex = bytes.length;
	}

	public void writeByte(int value) {
		if (this.writerIndex == this.data.length) this.data = Arrays.copyOf(this.data, this.data.length * 2);
		this.data[this.writerIndex++] = (byte) value;
	}

	public byte readByte() {
		if (this.readerIndex >= this.writerIndex) throw new IndexOutOfBoundsException("No bytes left to read");
		return this.data[this.readerIndex++];
	}

	// The bytes written so far.
	public byte[] toByteArray() {
		return Arrays.copyOf(this.data, this.writerIndex);
	}

	public void writeVarInt(int value) {
		while ((value & ~0x7F) != 0) {
			this.writeByte(value & 0x7F | 0x80);
			value >>>= 7;
		}
		this.writeByte(value);
	}

	public int readVarInt() {
		int value = 0;
		for (int shift = 0; ; shift += 7) {
			byte b = this.readByte();
			value |= (b & 0x7F) << shift;
			if ((b & 0x80) == 0) return value;
		}
	}

	public void writeUtf(String value) {
		byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
		this.writeVarInt(bytes.length);
		for (byte b : bytes) this.writeByte(b);
	}

	/**
	 * No maximum length is checked here, unlike FriendlyByteBuf, whose readUtf and writeUtf cap
	 * strings at 32767 characters and throw past it.
	 */
	public String readUtf() {
		int length = this.readVarInt();
		String value = new String(this.data, this.readerIndex, length, StandardCharsets.UTF_8);
		this.readerIndex += length;
		return value;
	}
}
