/*
 * Pins the outputs of the library's helpers with fixed inputs under Robolectric, covering money,
 * masking, date, decimal, file, coordinate, camera focus, content uri and animation. Each test
 * that turns dates into text sets the default time zone to UTC first, so millisecond values map to
 * fixed calendar dates. Each assertion also works as a traced example of the helper's rule.
 */
package com.bravino.libbase.utils;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

import com.bravino.libbase.utils.decimal.BigDecimalUtils;
import com.bravino.libbase.utils.decimal.DoubleUtils;
import com.lorritor.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;

import java.io.ByteArrayInputStream;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * L4: the library's text and number utilities.
 */
@RunWith(RobolectricTestRunner.class)
public class TextNumberUtilsTest {

    @Test
    public void formatsMoneyDatesAndMasksAsTheScreensShowThem() {
        // (normal + frozen) cents, then / 100 with two decimals, as the prepaid screen does
        assertEquals(Double.valueOf(1250.0), DoubleUtils.add("1000", "250"));
        // 1250 / 100 at scale 2 with HALF_UP is 12.5, and the pattern "#0.00" prints it as 12.50.
        assertEquals("12.50", DoubleUtils.formatNum(DoubleUtils.division("1250", "100", 2, RoundingMode.HALF_UP), "#0.00"));
        // With UTC as the default, 1797465600000 ms is exactly midnight of the expected day: 20804
        // days of 86400000 ms.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        assertEquals("2026-12-17", DateUtils.toDate("1797465600000", 5));
        // The first three and last four digits stay, with a block of four stars between them,
        // separated by spaces.
        assertEquals("138 **** 5678", MUtils.starPhoneNum("13812345678"));
        // "4142" is read two hex digits at a time: 0x41 and 0x42 are the ASCII codes of A and B.
        assertEquals("AB", AsciiUtils.toString("4142", 2, 16));
        // Lines are read one by one, and the empty line between a and b is dropped.
        assertEquals(Arrays.asList("a", "b"), FileUtils.getData(new ByteArrayInputStream("a\n\nb\n".getBytes(StandardCharsets.UTF_8))));
    }

    @Test
    public void masksCardsIdsNamesAndPhones() {
        // Sixteen digits keep only the last four. A three-digit input comes back unchanged.
        assertEquals("**** **** **** 7890", MUtils.hideCardNums("1234567812347890"));
        assertEquals("123", MUtils.hideCardNums("123"));
        // The first six and last four characters stay, and the eight in between become stars.
        assertEquals("110101********1234", MUtils.starIdNum("110101199001011234"));
        // A two-character name stars the last character. A longer one keeps the first and last and
        // stars the middle.
        assertEquals("张*", MUtils.hideName("张三"));
        assertEquals("李*四", MUtils.hideName("李小四"));
        assertEquals("**c", MUtils.starName("abc"));
        // Only the last three digits show, in the same 3-4-4 grouping as the number.
        assertEquals("*** **** *678", MUtils.hidePhoneNums("13812345678"));
        assertEquals("12345", MUtils.starPhoneNum2("12345"));
        assertEquals("138-1234-5678", MUtils.showPhoneNo("13812345678"));
        // 13 and 42 become Chinese numerals, while 100 gives an empty string.
        assertEquals("十三", MUtils.numToText(13));
        assertEquals("四十二", MUtils.numToText(42));
        assertEquals("", MUtils.numToText(100));
        // Only the first run of digits is kept, so the later 45 is dropped.
        assertEquals("123", MUtils.getNumbers("123abc45"));
        assertTrue(MUtils.isEmail("a.b@example.com"));
    }

    @Test
    public void parsesAndFormatsDatesByTypeCode() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // Unparseable or empty input gives 0 instead of throwing.
        assertEquals(Long.valueOf(0L), DateUtils.toMillis("not a date", 5));
        assertEquals(Long.valueOf(0L), DateUtils.toMillis("", 5));
        // Type 6 parses a date with time. Type 1 formats yyyyMMdd, type 8 gives the Chinese
        // year-month-day form, and 99 gives slashes with the time.
        long millis = DateUtils.toMillis("2026-12-17 08:30:00", 6);
        assertEquals("20261217", DateUtils.toDate(millis, 1));
        assertEquals("2026年12月17日", DateUtils.toDate(millis, 8));
        assertEquals("2026/12/17 08:30:00", DateUtils.toDate(millis, 99));
        // Month 13 has no Chinese name, so the result is an empty string.
        assertEquals("", DateUtils.getChineseMonth(13));
    }

    @Test
    public void roundsDecimalsExactly() {
        // HALF_UP works on the exact decimal values: 2.345 becomes 2.35, and 1.5 × 2.25 = 3.375
        // becomes 3.38.
        assertEquals("2.35", BigDecimalUtils.scaleNum("2.345", 2, RoundingMode.HALF_UP).toPlainString());
        assertEquals("0.3333", BigDecimalUtils.divisionOperation("1", "3", 4, RoundingMode.HALF_UP).toPlainString());
        assertEquals("3.38", BigDecimalUtils.multiOperation("1.5", "2.25", 2, RoundingMode.HALF_UP).toPlainString());
        // As plain doubles, 0.1 + 0.2 is 0.30000000000000004, yet the helper returns exactly 0.3.
        assertEquals(Double.valueOf(0.3), DoubleUtils.add(0.1, 0.2));
        // 1536 is 1.5 × 1024, shown as 1.5KB. 3145728 is 3 × 1024², shown as 3M with no decimal.
        assertEquals("1.5KB", FileUtils.getFileSize(1536));
        assertEquals("3M", FileUtils.getFileSize(3145728));
    }

    @Test
    public void measuresDistanceAndTheBoxAroundAPoint() {
        // one degree of latitude is about 111.19 km
        assertEquals(111.1949, CoordinatesUtils.getDistance(30.0, 120.0, 31.0, 120.0), 1e-4);
        // The string overload reads each point as the same two numbers, in the same order as the
        // double form.
        assertEquals(111.1949, CoordinatesUtils.getDistance("30,120", "31,120"), 1e-4);
        // For a 10 km radius, the latitude span is about 2 × 10 / 111.19 ≈ 0.18 degrees. The
        // longitude span is wider, about 0.21, because a degree of longitude at latitude 30 is
        // only about 96.3 km.
        Map box = CoordinatesUtils.getNearby(30.0, 120.0, 10);
        double minLat = (Double) box.get("minlat"), maxLat = (Double) box.get("maxlat");
        double minLng = (Double) box.get("minlng"), maxLng = (Double) box.get("maxlng");
        assertTrue(minLat < 30.0 && 30.0 < maxLat && maxLat - minLat < 0.2);
        assertTrue(minLng < 120.0 && 120.0 < maxLng && maxLng - minLng < 0.25);
        // the box's corner is farther than 10 km, its edge midpoints are 10 km away
        assertEquals(10.0, CoordinatesUtils.getDistance(30.0, 120.0, maxLat, 120.0), 0.01);
    }

    @Test
    public void mapsAFocusRectOntoTheRotatedCameraSpaceAndClampsIt() {
        // the view rect turns a quarter into the camera's -1000..1000 space:
        // (left, top, right, bottom) <- (top, -right, bottom, -left)
        assertEquals(new Rect(-800, 400, -400, 800), Utils.clampFocusRect(new Rect(10, 20, 30, 60), 100, 200));
        // Edges outside the 100 by 200 view, left −50 and bottom 300, would land beyond 1000. They
        // are clamped, giving the whole range.
        assertEquals(new Rect(-1000, -1000, 1000, 1000), Utils.clampFocusRect(new Rect(-50, 0, 100, 300), 100, 200));
        // clamp bounds a value to −1000..1000 inclusive: 1500 becomes 1000, −1001 becomes −1000,
        // and 999 is unchanged.
        assertEquals(1000, Utils.clamp(1500));
        assertEquals(-1000, Utils.clamp(-1001));
        assertEquals(999, Utils.clamp(999));
    }

    @Test
    public void readsTheDataPathOfAContentUriAndClosesItsCursor() {
        Uri uri = Uri.parse("content://libbase.test/images/7");
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
        cursor.setResults(new Object[][]{{"/sdcard/DCIM/a.jpg"}});
        // The shadow resolver returns this cursor for exactly this uri, so getPath reads the DATA
        // column of its single row.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(uri, cursor);
        assertEquals("/sdcard/DCIM/a.jpg", FileUtils.getPath(RuntimeEnvironment.getApplication(), uri));
        // getPath must close the cursor it queried.
        assertTrue(cursor.isClosed());
    }

    @Test
    public void followsTheVerticalEdgesToo() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.layout(10, 20, 30, 60);
        AnimUtils anim = new AnimUtils();
        anim.followTo(view, AnimUtils.TOP);
        // from the top (20) down to the bottom (60), along y
        TranslateAnimation move = anim.followTo(view, AnimUtils.BOTTOM);
        move.initialize(0, 0, 0, 0);
        move.setStartTime(0);
        Transformation end = new Transformation();
        move.getTransformation(1, end);
        float[] values = new float[9];
        end.getMatrix().getValues(values);
        // An x translation of 0 shows the move is vertical only. The translation of 60 at time 1
        // is the full end position.
        assertEquals(0f, values[Matrix.MTRANS_X], 0f);
        assertEquals(60f, values[Matrix.MTRANS_Y], 0f);
    }
}
