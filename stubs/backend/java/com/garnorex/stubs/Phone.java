/*
 * The phone's part in a run here (stubs/, see README): takes the SMS that the backend stand-in
 * sent to a number and hands each to the app as the radio would, an SMS_RECEIVED broadcast
 * carrying a GSM SMS-DELIVER PDU.
 */
package com.garnorex.stubs;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class Phone {

    /** Delivers the SMS waiting for this number; returns how many there were. */
    public static int receiveSms(ShuttleBackend backend, Context context, String mobile) throws IOException {
        String body;
        try (InputStream in = new URL(backend.url() + "/sms?mobileno=" + mobile).openStream()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        int count = 0;
        for (JsonElement element : JsonParser.parseString(body).getAsJsonArray()) {
            JsonObject sms = element.getAsJsonObject();
            deliver(context, sms.get("from").getAsString(), sms.get("body").getAsString());
            count++;
        }
        return count;
    }

    /** Broadcasts one incoming SMS from this sender. */
    public static void deliver(Context context, String from, String text) {
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        intent.putExtra("pdus", new Object[]{deliverPdu(from, text)});
        intent.putExtra("format", "3gpp");
        context.sendBroadcast(intent);
    }

    /** SMS-DELIVER with no SMSC, an alphanumeric sender, the GSM 7-bit alphabet. */
    static byte[] deliverPdu(String from, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);
        pdu.write(0x04);
        byte[] address = pack(from);
        pdu.write((from.length() * 7 + 3) / 4);
        pdu.write(0xD0);
        pdu.writeBytes(address);
        pdu.write(0x00);
        pdu.write(0x00);
        pdu.writeBytes(new byte[]{0x62, 0x21, 0x21, 0x70, 0x00, 0x00, 0x00});
        pdu.write(text.length());
        pdu.writeBytes(pack(text));
        return pdu.toByteArray();
    }

    /** Packs characters that the GSM alphabet shares with ASCII (letters, digits, " .-") into septets. */
    private static byte[] pack(String text) {
        byte[] packed = new byte[(text.length() * 7 + 7) / 8];
        for (int i = 0; i < text.length(); i++) {
            int bit = i * 7;
            // Other characters keep their ASCII code, unlike a real GSM encoder, which maps '@',
            // '$' or '_' to other septets.
            int septet = text.charAt(i) & 0x7F;
            packed[bit / 8] |= (byte) (septet << (bit % 8));
            if (bit % 8 > 1) {
                packed[bit / 8 + 1] |= (byte) (septet >> (8 - bit % 8));
            }
        }
        return packed;
    }
}
