package com.seltatra.hider.util;

import com.seltatra.hider.codec.base64.Base64Codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Utilities for GZIP compression and decompression.
 * <p/>
 */
public class GzipUtils {
	public static final byte MODE_NONE = 0;
	public static final byte MODE_FAST = 1;
	public static final byte MODE_BEST = 2;
	public static final byte MODE_DEFAULT = 3;
	public static final int DEFAULT_LIMIT = 50;
	private static final int BUFFER_SIZE = 400;

	/**
	 * Compress the input stream and put to the output stream
	 * 
	 * @param source
	 * @param dest
	 * @throws IOException
	 */
	public static void gzipStream(InputStream source, OutputStream dest)
			throws IOException {

		// Closing outstr also closes dest, so callers cannot write to dest afterwards. Source is
		// left open.
		GZIPOutputStream outstr = new GZIPOutputStream(dest);
		byte[] buf = new byte[BUFFER_SIZE];
		int len;
		while ((len = source.read(buf, 0, buf.length)) != -1) {
			outstr.write(buf, 0, len);
		}

		// finish writes the remaining compressed data and the gzip trailer. Without the trailer,
		// readers fail at the end of the stream.
		outstr.finish();
		outstr.flush();
		outstr.close();
	}

	/**
	 * Decompress the input stream and put to the output stream
	 * 
	 * @param source
	 * @param dest
	 * @throws IOException
	 */
	public static void gunzipStream(InputStream source, OutputStream dest)
			throws IOException {

		// The constructor reads the gzip header, so input that is not gzip throws IOException
		// here. Closing instr also closes source; dest stays open.
		GZIPInputStream instr = new GZIPInputStream(source);
		byte[] buf = new byte[BUFFER_SIZE];
		int len;
		while ((len = instr.read(buf, 0, buf.length)) != -1) {
			dest.write(buf, 0, len);
		}
		instr.close();
	}

	/**
	 * GZIP a byte array
	 * 
	 * @param input
	 *            the byte array input
	 * @return the byte array zipped
	 * @throws IOException
	 */
	public static byte[] gzip(byte[] input) throws IOException {
		ByteArrayInputStream instr = new ByteArrayInputStream(input);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		gzipStream(instr, baos);
		// baos was already closed inside gzipStream. Closing a ByteArrayOutputStream has no
		// effect, so its bytes stay readable.
		byte[] result = baos.toByteArray();
		baos.flush();
		baos.close();
		instr.close();
		return result;
	}

	/**
	 * Ungzip a byte array
	 * 
	 * @param input
	 *            the byte array to be ungzip
	 * @return result
	 * @throws IOException
	 */
	public static byte[] gunzip(byte[] input) throws IOException {
		ByteArrayInputStream instr = new ByteArrayInputStream(input);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		gunzipStream(instr, baos);
		byte[] result = baos.toByteArray();
		baos.flush();
		baos.close();
		instr.close();
		return result;
	}

	/**
	 * GZIP a string and encode to Base64 string
	 * 
	 * @param string
	 * @return result
	 * @throws IOException
	 */
	public static String gzipString(String string) throws IOException {
		// Null and empty strings are returned unchanged, with no gzip or Base64 step.
		if ((string == null) || (string.length() == 0)) {
			return string;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(out);
		// Encodes with the default charset, while gunzipString decodes as UTF-8. Both are UTF-8 on
		// Android.
		gzip.write(string.getBytes());
		gzip.close();
		byte[] result = out.toByteArray();
		String base64result = Base64Codec.encode(result);
		return base64result;
	}

	/**
	 * Decode a Base64 string and UnGZIP
	 * 
	 * @param base64String
	 * @return result
	 * @throws IOException
	 */
	public static String gunzipString(String base64String) throws IOException {
		if ((base64String == null) || (base64String.length() == 0)) {
			return base64String;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] zipData = Base64Codec.decode(base64String);
		ByteArrayInputStream in = new ByteArrayInputStream(zipData);
		GZIPInputStream gunzip = new GZIPInputStream(in);
		byte[] buffer = new byte[256];
		int n;
		// read returns -1 at the end of the stream, which stops the loop.
		while ((n = gunzip.read(buffer)) >= 0) {
			out.write(buffer, 0, n);
		}
		// toString() here is the method that converts byte array to string.
		String result = out.toString("UTF-8");
		return result;
	}
}
