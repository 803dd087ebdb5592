/*
 * Drives the my tab and the screens it opens under Robolectric with native graphics. It checks
 * what each screen shows, which activities it starts and what the test server's data holds
 * afterwards; tests read and edit that data in place through SERVER. Most tests log in, close the
 * first-login dialog and switch to the third NavBar tab through myTab. From there they follow rows
 * and buttons into the profile, settings, pay password, share and wallet screens. Two nested
 * content providers play the external gallery and a file picker, serving PNG files that the test
 * writes with png. Tests that change the server's user or share records put the old values back in
 * finally blocks, so later tests see the demo data.
 */
package com.garsalor.model.fragment3;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.common.utils.LoginUtils;
import com.garsalor.App;
import com.garsalor.AppTestBase;
import com.garsalor.R;
import com.garsalor.base.MFApplication;
import com.garsalor.model.fragment3.personal.ModifyPersonalActivity;
import com.garsalor.model.fragment3.personal.PersonalInfoActivity;
import com.garsalor.model.fragment3.setting.ModifyPayPwdActivity;
import com.garsalor.model.fragment3.setting.SettingActivity;
import com.garsalor.model.fragment3.share.ShareActivity;
import com.garsalor.model.fragment3.wallet.TiXianActivity;
import com.garsalor.model.fragment3.wallet.WalletActivity;
import com.garsalor.model.main.MainActivity;
import com.garsalor.model.main.login.LoginActivity;
import com.garsalor.model.main.login.ModifyPwdActivity;
import com.garsalor.web.MFWebActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J13–J18: the my tab, profile editing, settings, pay password, share pages and wallet.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyFragmentTest extends AppTestBase {

    /**
     * The gallery app for the album pick (another program): it hands back a row whose _data is
     * the picture's path.
     */
    public static class Album extends ContentProvider {
        /**
         * Inserted rows. The id appended to each uri that insert returns is the row's index in
         * this list, and data() reads it back by that index.
         */
        final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Turns the uri's trailing id into a list index and returns that row's _data path. An id
         * with no matching row throws IndexOutOfBoundsException.
         */
        private String data(Uri uri) {
            return rows.get((int) ContentUris.parseId(uri)).getAsString(MediaStore.Images.Media.DATA);
        }

        /**
         * Projection, selection and order are ignored. Every query returns a one-column cursor
         * holding the single _data path for the id in the uri, so anyone reading that column gets
         * the file path.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{data(uri)});
            return cursor;
        }

        /**
         * Opens the row's file read-only whatever mode is asked, so readers of the content stream
         * get the PNG bytes that png wrote.
         */
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(data(uri)), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            return ContentUris.withAppendedId(uri, rows.size() - 1);
        }

        /**
         * Every row is reported as a PNG, whatever the uri.
         */
        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        /**
         * Nothing is ever removed or changed, so delete and update both report zero rows.
         */
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A file picker (another program) whose provider answers a query with no cursor. */
    public static class NoCursor extends Album {
        /**
         * With a null cursor no _data path can be read. The picture is still reachable through the
         * inherited openFile, which is the only route the green avatar test can have taken.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }
    }

    /** Closes the first-login offer and opens the my tab once its lists are filled. */
    private static View myTab(MainActivity main) throws Exception {
        dialog().dismiss();
        // The NavBar's first child holds the tab items. Index 2 is the tab that shows MyFragment.
        ViewGroup items = (ViewGroup) ((ViewGroup) main.findViewById(R.id.mNavBar)).getChildAt(0);
        items.getChildAt(2).performClick();
        // A one-element array lets the lambda hand the found view out, because a lambda can only
        // capture effectively final locals.
        View[] tab = new View[1];
        waitFor("the my tab", () -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MyFragment) tab[0] = fragment.getView();
            }
            // The tab counts as ready only once its view exists and the lists hold 3 top and 2
            // bottom rows; the tests below index into those rows.
            return tab[0] != null && ((ListView) tab[0].findViewById(R.id.lvTop)).getCount() == 3
                    && ((ListView) tab[0].findViewById(R.id.lvBottom)).getCount() == 2;
        });
        return tab[0];
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Runs the list's item click listener with the laid-out child at that position. The row must
     * already be visible, because getChildAt counts from the first visible child.
     */
    private static void row(View tab, int list, int position) {
        ListView listView = tab.findViewById(list);
        listView.performItemClick(listView.getChildAt(position), position, 0);
    }

    /**
     * Writes a solid 100 by 100 PNG of the color to path, creating parent folders first. An
     * existing file is overwritten.
     */
    private static File png(String path, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * One pixel at (30, 30) is enough for the solid images png writes. A drawable that is not a
     * BitmapDrawable counts as false.
     */
    private static boolean shows(ImageView view, int color) {
        return view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(30, 30) == color;
    }

    /** The keypad popup, while it shows. */
    private static View keypad() {
        // Searches every window root that WindowManagerGlobal tracks for the one holding key1,
        // because the keypad is not in the activity's own view tree.
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            if (root.findViewById(R.id.key1) != null) return root;
        }
        return null;
    }

    /**
     * Key ids ordered by digit, so KEYS[d] is the key for digit d.
     */
    private static final int[] KEYS = {R.id.key0, R.id.key1, R.id.key2, R.id.key3, R.id.key4,
            R.id.key5, R.id.key6, R.id.key7, R.id.key8, R.id.key9};

    /** Taps the field, then the digits on the keypad it opens. */
    private static void pin(Activity activity, int field, String digits) {
        click(activity, field);
        View keypad = keypad();
        for (char digit : digits.toCharArray()) {
            // digit - '0' maps the characters 0 to 9 onto indexes 0 to 9. Any other character
            // falls outside KEYS, and a closed keypad gives a NullPointerException here.
            keypad.findViewById(KEYS[digit - '0']).performClick();
        }
    }

    /**
     * Copies the ARGB pixels into an array, wraps them as a luminance source, binarizes them and
     * decodes them with ZXing's QRCodeReader. If no code is found, decode throws and the test
     * fails.
     */
    private static String decodeQr(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    /**
     * The first user in the server's data. Tests read and reset its alias, portrait and
     * cashout_pwd fields on this same object.
     */
    private static JSONObject demoUser() throws Exception {
        return SERVER.data().getJSONArray("users").getJSONObject(0);
    }

    @Test
    public void myTabShowsTheProfileAndBothListsAndARowOpensItsLink() throws Exception {
        View tab = myTab(login());
        assertEquals("演示用户", text(tab, R.id.tvName));
        ListView top = tab.findViewById(R.id.lvTop);
        ListView bottom = tab.findViewById(R.id.lvBottom);
        assertEquals("我的钱包", text(top.getChildAt(0), R.id.tvName));
        assertEquals("邀请好友", text(top.getChildAt(2), R.id.tvName));
        assertEquals("用户协议", text(bottom.getChildAt(1), R.id.tvName));
        // Bottom row 1 is the agreement row. The web screen must receive the server's /agreement
        // url as its url extra.
        row(tab, R.id.lvBottom, 1);
        Intent web = shadowOf(app()).getNextStartedActivity();
        assertEquals(MFWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(SERVER.getBaseUrl() + "/agreement", web.getStringExtra("url"));
    }

    @Test
    public void savesANewNicknameAndACameraAvatarAndTheTabShowsThem() throws Exception {
        // Held so that finally can restore the alias and portrait that the save changes.
        JSONObject user = demoUser();
        try {
            MainActivity main = login();
            View tab = myTab(main);
            tab.findViewById(R.id.rlPersonal).performClick();
            // Captured now so the result for this request can be delivered to main after the edit.
            Intent toPersonal = shadowOf(main).peekNextStartedActivityForResult().intent;
            PersonalInfoActivity info = next(PersonalInfoActivity.class);
            assertEquals("演示用户", text(info.getWindow().getDecorView(), R.id.tvNickName));
            click(info, R.id.layoutRight);
            ModifyPersonalActivity modify = next(ModifyPersonalActivity.class);
            assertTrue(info.isFinishing());

            type(modify, R.id.etNickName, "新昵称");
            // Camera and storage permissions are granted first, so the take-photo choice starts
            // the capture intent.
            shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
            click(modify, R.id.rlIcon);
            dialog().findViewById(R.id.tvTakePhoto).performClick();
            ShadowActivity.IntentForResult camera = shadowOf(modify).getNextStartedActivityForResult();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
            // No camera runs, so the test writes the photo itself to App.getPicPath() plus
            // user_icon.png before returning RESULT_OK. The red pixel later proves that the avatar
            // came from this file.
            png(App.getPicPath() + "user_icon.png", Color.RED);
            shadowOf(modify).receiveResult(camera.intent, Activity.RESULT_OK, null);
            click(modify, R.id.btnSave);
            waitFor("the save", modify::isFinishing);
            toast("修改成功");

            // back on the tab (PersonalInfoActivity finished with no result) it asks again
            shadowOf(main).receiveResult(toPersonal, Activity.RESULT_CANCELED, null);
            ImageView avatar = tab.findViewById(R.id.ivIcon);
            waitFor("the new profile", () -> "新昵称".equals(text(tab, R.id.tvName)) && shows(avatar, Color.RED));
            // The uploaded avatar's url, stored in the server's portrait field, lies under
            // /upload/IMG0005/.
            assertTrue(demoUser().getString("portrait").startsWith(SERVER.getBaseUrl() + "/upload/IMG0005/"));
        } finally {
            // Restores the demo alias and an empty portrait even when an assertion failed.
            user.put("alias", "演示用户").put("portrait", "");
        }
    }

    @Test
    public void refusesAnUnchangedProfileThenSavesAnAlbumAvatar() throws Exception {
        // Registers Album under the media authority, so MediaStore.Images.Media uris resolve to
        // it.
        Album album = Robolectric.setupContentProvider(Album.class, "media");
        JSONObject user = demoUser();
        try {
            View tab = myTab(login());
            tab.findViewById(R.id.rlPersonal).performClick();
            click(next(PersonalInfoActivity.class), R.id.layoutRight);
            ModifyPersonalActivity modify = next(ModifyPersonalActivity.class);
            // Saving with nothing changed only shows a toast, and the screen stays open.
            click(modify, R.id.btnSave);
            toast("请修改个人资料");

            ContentValues green = new ContentValues();
            green.put(MediaStore.Images.Media.DATA, png(App.getFilePath() + "green.png", Color.GREEN).getPath());
            // This picker uri's provider answers queries with null, so the green avatar checked
            // below must come through the file stream.
            Uri fromPicker = Robolectric.setupContentProvider(NoCursor.class, "picker").insert(Uri.parse("content://picker/images"), green);
            click(modify, R.id.rlIcon);
            dialog().findViewById(R.id.tvAlbum).performClick();
            // Returning RESULT_OK with the picker uri as data plays a finished album pick.
            shadowOf(modify).receiveResult(shadowOf(modify).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(fromPicker));
            assertTrue(shows((ImageView) modify.findViewById(R.id.ivIcon), Color.GREEN));

            ContentValues picture = new ContentValues();
            picture.put(MediaStore.Images.Media.DATA, png(App.getFilePath() + "blue.png", Color.BLUE).getPath());
            // The fresh provider's first insert gives id 0 under EXTERNAL_CONTENT_URI, and its
            // query returns the blue file's path.
            Uri picked = album.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture);
            click(modify, R.id.rlIcon);
            dialog().findViewById(R.id.tvAlbum).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(modify).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            shadowOf(modify).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
            assertTrue(shows((ImageView) modify.findViewById(R.id.ivIcon), Color.BLUE));
            click(modify, R.id.btnSave);
            waitFor("the save", modify::isFinishing);
            // RESULT_CODE_PERSONAL_INFO is a static field, so finally sets it back to
            // RESULT_CANCELED for the tests that follow.
            assertEquals(Activity.RESULT_OK, MFApplication.RESULT_CODE_PERSONAL_INFO);
            // Only the avatar changed, so the alias still holds the demo name.
            assertEquals("演示用户", demoUser().getString("alias"));
            assertTrue(demoUser().getString("portrait").startsWith(SERVER.getBaseUrl() + "/upload/"));
        } finally {
            user.put("portrait", "");
            MFApplication.RESULT_CODE_PERSONAL_INFO = Activity.RESULT_CANCELED;
        }
    }

    @Test
    public void settingsShowTheVersionSavePasswordFreeLoginOpenThePasswordsAndLogOut() throws Exception {
        MainActivity main = login();
        myTab(main).findViewById(R.id.ivSetting).performClick();
        SettingActivity settings = next(SettingActivity.class);
        // The version is shown as the view's hint, not its text.
        assertEquals("1.0.0", ((TextView) settings.findViewById(R.id.tvVersion)).getHint().toString());
        Switch noPwd = settings.findViewById(R.id.swNoPwd);
        assertFalse(noPwd.isChecked());
        // Each tap on the row flips both the switch and the stored password-free flag, each with
        // its own toast.
        click(settings, R.id.rlNoPwd);
        toast("已开启免密登录");
        assertTrue(noPwd.isChecked() && LoginUtils.getInstance(app()).isNoPwdLogin());
        click(settings, R.id.rlNoPwd);
        toast("已取消免密登录");
        assertFalse(noPwd.isChecked() || LoginUtils.getInstance(app()).isNoPwdLogin());

        click(settings, R.id.rlModifyPwd);
        next(ModifyPwdActivity.class);
        click(settings, R.id.rlModifyPayPwd);
        next(ModifyPayPwdActivity.class);

        // Turned on just before logging out, so the last asserts show that logout clears this flag
        // and sets first login again.
        click(settings, R.id.rlNoPwd);
        click(settings, R.id.btnExit);
        next(LoginActivity.class);
        // Logout finishes both the settings screen and the main screen.
        assertTrue(main.isFinishing() && settings.isFinishing());
        assertFalse(LoginUtils.getInstance(app()).isNoPwdLogin());
        assertTrue(LoginUtils.getInstance(app()).isFirstLogin());
    }

    @Test
    public void changesThePayPasswordAfterAMismatch() throws Exception {
        JSONObject user = demoUser();
        try {
            myTab(login()).findViewById(R.id.ivSetting).performClick();
            click(next(SettingActivity.class), R.id.rlModifyPayPwd);
            ModifyPayPwdActivity pay = next(ModifyPayPwdActivity.class);
            // Tapping the countdown asks the server for a code, which SERVER.smsCode reads back
            // for the demo phone.
            click(pay, R.id.countDownView);
            toast("验证码已发送");
            type(pay, R.id.etVeriCode, SERVER.smsCode(DEMO_PHONE, "1"));

            pin(pay, R.id.tvPwd, "123456");
            // The sixth digit closes the keypad by itself.
            assertNull(keypad());
            assertEquals("123456", text(pay.getWindow().getDecorView(), R.id.tvPwd));
            pin(pay, R.id.tvRePwd, "654321");
            // A mismatch shows a toast and clears the first field, and nothing reaches the server,
            // so cashout_pwd stays empty.
            toast("密码不一致");
            assertEquals("", text(pay.getWindow().getDecorView(), R.id.tvPwd));
            assertEquals("", user.getString("cashout_pwd"));

            pin(pay, R.id.tvPwd, "123456");
            pin(pay, R.id.tvRePwd, "123456");
            waitFor("the save", pay::isFinishing);
            toast("交易密码修改成功");
            // The server stores this fixed string for the new password, not the digits as typed.
            assertEquals("e10adc3949ba59abbe56e057f20f883e", user.getString("cashout_pwd"));
        } finally {
            // Clears the pay password even when an assertion failed.
            user.put("cashout_pwd", "");
        }
    }

    @Test
    public void payPasswordChecksTheCodeAndPinsAndShowsTheServersRefusal() throws Exception {
        login();
        ModifyPayPwdActivity pay = start(ModifyPayPwdActivity.class);
        View screen = pay.getWindow().getDecorView();
        // Each field tap is refused with a toast until the step before it is valid: first a code,
        // then a six-digit code, then a new password.
        click(pay, R.id.tvPwd);
        toast("请输入验证码");
        type(pay, R.id.etVeriCode, "12345");
        click(pay, R.id.tvRePwd);
        toast("请输入6位验证码");
        // 000000 passes the length check, but it is not the code the server sent, so it only fails
        // at the final request.
        type(pay, R.id.etVeriCode, "000000");
        click(pay, R.id.tvRePwd);
        toast("请输入新的交易密码");

        // the delete key, then the back key closes the keypad before six digits
        pin(pay, R.id.tvPwd, "12");
        keypad().findViewById(R.id.keyDel).performClick();
        assertEquals("1", text(screen, R.id.tvPwd));
        // Back is sent to the keypad's root as a down and up pair. It closes the keypad while only
        // one digit has been entered.
        keypad().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        keypad().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertNull(keypad());
        // The field must be clickable again after the keypad closes, so that the re-entry below
        // can open it.
        assertTrue(screen.findViewById(R.id.tvPwd).isClickable());
        click(pay, R.id.tvRePwd);
        toast("请输入6位新的交易密码");

        pin(pay, R.id.tvPwd, "123456");
        pin(pay, R.id.tvRePwd, "123456");
        // The server refuses the wrong code, and the screen stays open.
        toast("验证码错误");
        assertFalse(pay.isFinishing());
    }

    @Test
    public void sharePagesCarryTheQrCodeAndAreSharedAndSaved() throws Exception {
        // Top row 2 is the row that opens ShareActivity.
        row(myTab(login()), R.id.lvTop, 2);
        ShareActivity share = next(ShareActivity.class);
        ViewPager pager = share.findViewById(R.id.loopPager);
        waitFor("the pages", () -> pager.getAdapter() != null);
        // The page count is two more than the number of backgrounds; the one-background record
        // below gives 1 + 2.
        assertEquals(2 + 2, pager.getAdapter().getCount());
        // getItem returns the page fragment, whose view holds both the QR code and the background
        // image.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        ImageView qrCode = page.findViewById(R.id.ivQrCode);
        waitFor("the page", () -> qrCode.getDrawable() instanceof BitmapDrawable
                && shows((ImageView) page.findViewById(R.id.ivShareBg), 0xFFFDD835));
        // The code carries the record's url with u_id=1 appended.
        assertEquals(SERVER.getBaseUrl() + "/files/share.html?from=app&u_id=1", decodeQr(qrCode));

        shadowOf(app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        click(share, R.id.btnShare);
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared stream points to share.png in the pic folder. Its width must equal the
        // pager's width, which the next lines check by decoding the file.
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/pic/share.png"));
        try (FileInputStream in = new FileInputStream(App.getPicPath() + "share.png")) {
            assertEquals(pager.getWidth(), BitmapFactory.decodeStream(in).getWidth());
        }

        // Saving must add exactly one row to the external images table, counted through the
        // content resolver before and after.
        int before = albumRows();
        click(share, R.id.layoutRight);
        toast("二维码图片已保存到相册");
        assertEquals(before + 1, albumRows());
    }

    private int albumRows() {
        // Counts every row of the external images table; try-with-resources closes the cursor.
        try (Cursor rows = app().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            return rows.getCount();
        }
    }

    @Test
    public void thePagesShareIdChoosesTheRecord() throws Exception {
        JSONObject shares = SERVER.data().getJSONObject("shares");
        // Adds share record 2 with a single background. finally removes it so other tests see the
        // original shares.
        shares.put("2", new JSONObject().put("path", "/files/").put("bgimgs", "share2.png").put("url", "/files/share.html?from=web"));
        try {
            login();
            // Built with the shareId extra instead of being reached from the tab, so the screen
            // must load record 2.
            ShareActivity share = Robolectric.buildActivity(ShareActivity.class,
                    new Intent(app(), ShareActivity.class).putExtra("shareId", "2")).setup().get();
            ViewPager pager = share.findViewById(R.id.loopPager);
            waitFor("the pages", () -> pager.getAdapter() != null);
            assertEquals(1 + 2, pager.getAdapter().getCount());
            ImageView qrCode = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1)
                    .getView().findViewById(R.id.ivQrCode);
            waitFor("the code", () -> qrCode.getDrawable() instanceof BitmapDrawable);
            // The url comes from record 2, the one with from=web, again with u_id=1 appended.
            assertEquals(SERVER.getBaseUrl() + "/files/share.html?from=web&u_id=1", decodeQr(qrCode));
        } finally {
            shares.remove("2");
        }
    }

    @Test
    public void walletShowsTheBalanceInYuanAndOpensWithdraw() throws Exception {
        row(myTab(login()), R.id.lvTop, 0);
        WalletActivity wallet = next(WalletActivity.class);
        // The balance view must come to read 123.45 once the wallet data arrives.
        waitFor("the balance", () -> "123.45".equals(text(wallet.getWindow().getDecorView(), R.id.tvMoney)));
        click(wallet, R.id.btnTiXian);
        // Tapping the withdraw button must start TiXianActivity.
        next(TiXianActivity.class);
    }
}
