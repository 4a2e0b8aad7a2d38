/*
 * Shows a startup screen that lists the Android runtime permissions a game needs, requests the
 * missing ones and calls the subclass's startGame once every listed permission is granted.
 * onCreate chooses simplified or traditional strings from getSim, reads category numbers from the
 * permissions.txt asset, expands each number into permission names with numToPermission, and
 * groups the names back into one row per category with permissionToNum. If everything is already
 * granted the game starts at once. Otherwise the rows are built, and the button asks for the
 * missing permissions through JHSupport. onRequestPermissionsResult and onActivityResult refresh
 * the rows with updateList, which starts the game when nothing is missing, and a denied permission
 * that may not be asked again gets a dialog that opens the app's settings page.
 */
package org.cocos2dx.lua;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Subclasses supply getSim and startGame and may override onFirstReq. m_permissions, type and the
 * row views are filled in onCreate and read by the later callbacks.
 */
public abstract class PermissionManager extends Activity {

    /**
     * Every permission check, request and rationale query in this class goes through this object,
     * so it must be non-null before onCreate runs its checks.
     */
    public JHV4 JHSupport;
    /**
     * Holds the permission names expanded from the configured categories, in config order.
     * Categories share no names and the config is deduplicated, so no name appears twice. The
     * request, the row refresh and isAllGet all iterate over this list.
     */
    private List<String> m_permissions = new ArrayList<>();
    /**
     * Holds the distinct category numbers in first-seen order. One list row is built for each
     * number and tagged with it.
     */
    private List<Integer> type = new ArrayList<>();
    /**
     * Overwritten from getSim at the start of onCreate.
     */
    protected boolean isSimGame = true;

    private LinearLayout mListLayout;
    private ScrollView mListScroll;
    private TextView mConfirmBtn;
    /**
     * Chunk size used by inputStreamToString for each read.
     */
    static final int BUFFER_SIZE = 4096;
    /**
     * Request code for the settings screen. It differs from the permission request code 1, so
     * onActivityResult reacts only to returns from settings.
     */
    private static final int NOT_NOTICE = 2;
    /**
     * onCreate sets the language on this object before any string is read from it.
     */
    private languageSingleton localizer = languageSingleton.getInstance();
    private Context mContext;
    /**
     * Holds the single "never ask again" dialog kept open. A new dialog dismisses the old one, and
     * its button dismisses it before opening settings.
     */
    private AlertDialog mDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The language must be set and the strings loaded before the title arrays below are filled
        // and before initLayout reads its labels.
        isSimGame = getSim();
        if(!isSimGame) {
            localizer.setLanguage(languageSingleton.LType.tw, this);
        }else{
            localizer.setLanguage(languageSingleton.LType.zh, this);
        }
        localizer.initString();

        // Fills all 11 slots, with index i taking keys P(i+1) and P(i+1)D, so category n shows key
        // P(n+1); for example LOCATION (2) uses P3 and P3D. Category 11 gets no slot.
        for(int i=0; i<=10; i++){
            permissionTitles[i] = localizer.getL("P"+(i+1));
            permissionInfos[i] = localizer.getL("P"+(i+1)+"D");
        }

        super.onCreate(savedInstanceState);

        // The views must exist before initViews, initDatas and initEvents below use mConfirmBtn,
        // mListLayout and mListScroll.
        setContentView(initLayout());

        mContext = this;
        // Example: a config of 0 and 2 gives READ and WRITE_EXTERNAL_STORAGE, then COARSE and
        // FINE_LOCATION. A configured 11 expands to no names.
        List<Integer> permissionNum = getPermissionConfig();
        for(int num:permissionNum){
            List<String> names = numToPermission(num);
            for(String name:names)
                m_permissions.add(name);
        }

        // Builds the category list. 99 is the marker permissionToNum returns for names it does not
        // know. The storage and location example above leaves type as [0, 2].
        for(int i=0; i<m_permissions.size(); i++){
            checkPermission(m_permissions.get(i));
            int typeNum = permissionToNum(m_permissions.get(i));
            if(typeNum!=99){
                if(!type.contains(typeNum))
                    type.add(typeNum);
            }
        }
        // With an empty or unreadable config, m_permissions is empty, isAllGet returns true and
        // the game starts at once.
        if(isAllGet()){
            startGame();
        }else {
            initViews();
            initDatas();
            initEvents();
            // onFirstReq runs only on this path, after the rows and the click handler exist.
            onFirstReq();
        }
    }

    /**
     * Layout
     */
    private LinearLayout initLayout() {
        // Builds the screen from top to bottom: title, subtitle, a scrolling list whose inner
        // vertical layout receives one row per category, and a confirm button. The list and the
        // button are kept in fields for later steps.
        LinearLayout layout = new LinearLayout(this);
        layout.setBackgroundColor(Color.WHITE);
        layout.setGravity(Gravity.CENTER);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.setMargins(10, 10, 10, 10);
        layout.setLayoutParams(lp);

        TextView title = new TextView(this);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.setMargins(0, 5, 0, 5);
        title.setLayoutParams(titleParams);
        title.setTextSize(20);
        title.setTextColor(Color.BLACK);
        title.setText(localizer.getL("权限申明"));
        layout.addView(title);

        TextView subtitle = new TextView(this);
        LinearLayout.LayoutParams subtitleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        subtitleParams.setMargins(0, 0, 0, 5);
        subtitle.setLayoutParams(subtitleParams);
        subtitle.setTextSize(15);
        subtitle.setTextColor(Color.BLACK);
        subtitle.setText(localizer.getL("P_TIP1"));
        layout.addView(subtitle);

        ScrollView listScroll = new ScrollView(this);
        listScroll.setPadding(0, 0, 0, 5);
        listScroll.setOverScrollMode(View.OVER_SCROLL_NEVER);
        layout.addView(listScroll);

        LinearLayout listLayout = new LinearLayout(this);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        listParams.setMargins(10, 10, 0, 0);
        listLayout.setLayoutParams(listParams);
        listScroll.addView(listLayout);
        mListLayout = listLayout;
        mListScroll = listScroll;

        TextView confirm = new TextView(this);
        // The button is a constant 700 pixels wide, whatever the screen size.
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(700, LinearLayout.LayoutParams.WRAP_CONTENT);
        confirmParams.setMargins(10, 0, 10, 5);
        confirm.setLayoutParams(confirmParams);
        confirm.setTextSize(16);
        confirm.setPadding(0, 8, 0, 8);
        confirm.setBackgroundColor(Color.parseColor("#008577"));
        confirm.setTextColor(Color.WHITE);
        confirm.setText(localizer.getL("申请权限"));
        confirm.setGravity(Gravity.CENTER);
        confirm.setClickable(true);
        confirm.setFocusable(true);
        layout.addView(confirm);
        mConfirmBtn = confirm;
        return layout;
    }


    /**
     * item layout
     */
    private RelativeLayout initItemView() {
        // Each row is 150 pixels high, with the title and description on the left and a check icon
        // on the right.
        RelativeLayout item = new RelativeLayout(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150);
        item.setLayoutParams(lp);

        TextView title = new TextView(this);
        title.setTag("item_title");
        // The numeric id exists only so the description can be placed BELOW the title. initItem
        // and updateList find these views by their tags instead.
        title.setId(1670002);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        title.setLayoutParams(titleParams);
        title.setTextSize(14);
        title.setTextColor(Color.BLACK);
        title.setText("");
        title.setPadding(10, 0, 0, 0);
        item.addView(title);
        TextView subtitle = new TextView(this);
        subtitle.setTag("item_info");
        RelativeLayout.LayoutParams subtitleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        subtitleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        subtitleParams.addRule(RelativeLayout.BELOW, 1670002);
        subtitle.setLayoutParams(subtitleParams);
        subtitle.setTextSize(12);
        subtitle.setTextColor(Color.parseColor("#54000000"));
        subtitle.setText("");
        subtitle.setPadding(10, 5, 0, 0);
        item.addView(subtitle);
        ImageView image = new ImageView(this);
        image.setTag("imageView2");

        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        imageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        image.setLayoutParams(imageParams);
        // Stays hidden until updateList finds the row's permission granted.
        image.setVisibility(View.INVISIBLE);
        Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), android.R.drawable.presence_online);
        image.setImageBitmap(bitmap1);
        item.addView(image);
        return item;
    }

    private void initViews() {
        if (isAllGet())
            mConfirmBtn.setText(localizer.getL("开始游戏"));
    }


    private void initEvents() {
        // The same button either requests or starts, depending on the grant state at the moment of
        // the click.
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAllGet()) {
                    // all permissions granted, go to the game
                    startGame();
                } else
                    myRequestPermission();
            }

            ;
        });
    }

    /**
     * type is a PermissionType number from 0 to 10. It serves both as the index into the string
     * arrays and as the row's tag.
     */
    private void initItem(int type) {

        View item = initItemView();
        String title = permissionTitles[type];
        String subtitle = permissionInfos[type];
        ((TextView) item.findViewWithTag("item_title")).setText(title);
        ((TextView) item.findViewWithTag("item_info")).setText(subtitle);
        ((ImageView) item.findViewWithTag("imageView2")).setVisibility(View.INVISIBLE);
        // The row is tagged with the boxed Integer. updateList finds it with
        // findViewWithTag(typeNum), which matches tags by equals.
        item.setTag(type);
        mListLayout.addView(item);
    }

    /**
     * Reads permissions.txt as comma-separated numbers across lines and returns the distinct
     * values from 0 to 11 in first-seen order. For example, "0,2\n// camera\n2,6" gives [0, 2, 6].
     * A missing asset is logged and yields an empty list.
     */
    private List<Integer> getPermissionConfig(){
        List<Integer> config = new ArrayList<>();
        AssetManager asset = getApplicationContext().getAssets();
        try{
            InputStream in = asset.open("permissions.txt");
            try {
                String configStr = inputStreamToString(in);
                String[] configArray = configStr.split("\n");
                for(int i=0; i<configArray.length; i++) {
                    // Any line containing // is skipped entirely, even when numbers come before
                    // it.
                    if(configArray[i].contains("//"))
                        continue;
                    String[] configLine = configArray[i].split(",");
                    for(int j=0; j<configLine.length; j++){
                        // isInteger rejects an empty token or a lone sign, so "0,,2" yields 0
                        // and 2.
                        if(isInteger(configLine[j])){
                            // A digit run too large for an int throws here. The catch below then
                            // ends parsing and keeps the numbers collected so far.
                            int num = Integer.valueOf(configLine[j]);
                            // 11 passes this range check, although numToPermission has no case for
                            // it.
                            if(num<0 || num>11)
                                continue;
                            if(!config.contains(num))
                                config.add(num);
                        }
                    }
                }
            } catch (Exception e){
                e.printStackTrace();
            } finally {
                // Closed even when parsing throws.
                in.close();
            }
        }catch(IOException e){
            e.printStackTrace();
        }
        return config;
    }

    /**
     * Indexed by category number; onCreate fills slots 0 to 10.
     */
    private String[] permissionTitles = new String[11];
    private String[] permissionInfos = new String[11];
    /**
     * Rebuilt on each request with the names not yet granted.
     */
    List<String> mPermissionList =new ArrayList<>();
    /**
     * An optional sign followed by at least one digit. "-1" passes here and is removed by the
     * range check, while "", "-" and " 1" fail.
     */
    public static boolean isInteger(String str) {
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]+$");
        return pattern.matcher(str).matches();
    }

    /**
     * Pixels taken from each side of the screen width when sizing the list.
     */
    private int permission_dialog_margin = 10;

    /**
     * Reads to end of stream in BUFFER_SIZE chunks and decodes with ISO-8859-1, which maps each
     * byte to one char, so ASCII digits and commas come through unchanged. The stream is left open
     * for the caller to close.
     */
    public static String inputStreamToString(InputStream in) throws Exception{

        ByteArrayOutputStream  outStream = new ByteArrayOutputStream();
        byte[] data = new byte[BUFFER_SIZE];
        int count = -1;
        while((count = in.read(data,0,BUFFER_SIZE)) != -1)
            outStream.write(data, 0, count);

        return new String(outStream.toByteArray(),"ISO-8859-1");
    }

    /**
     * Requests the permissions that are not granted yet
     */
    public void myRequestPermission() {

        // Cleared first so a repeated request does not carry names left from an earlier call.
        mPermissionList.clear();
        for (int i = 0; i < m_permissions.size(); i++) {
            if (JHSupport.JHCheckSelfPermission(PermissionManager.this,m_permissions.get(i)) != PackageManager.PERMISSION_GRANTED){
                mPermissionList.add(m_permissions.get(i));
            }
        }
        //申请权限
        if (mPermissionList.size() > 0){
            String[] permissionsTmp = new String[mPermissionList.size()];
            mPermissionList.toArray(permissionsTmp);
            // Request code 1 is the value onRequestPermissionsResult checks.
            JHSupport.JHRequestPermissions(PermissionManager.this, permissionsTmp,1);
        }else if(mPermissionList.size() <=0){
            // Reached when everything is already granted, such as a return from settings after the
            // user granted all permissions.
            Toast.makeText(this, localizer.getL("P_TIP2"), Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Processing permission callbacks, including users on "Never ask again" for authorization and processing
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A dialog is built for each denied permission whose rationale is not to be shown; only
        // the last one stays open.
        // setCanceledOnTouchOutside(false) keeps it open until the button is pressed.
        if (requestCode == 1) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    // Denied and no rationale is to be shown ("Don't ask again"):
                    // offer to open the application settings instead
                    if (!JHSupport.JHShouldShowRequestPermissionRationale(this,permissions[i])) {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

                        // Maps the denied name back to its category so the message can name it.
                        // P_TIP3 serves as a format string with that title as its one argument.
                        int pnum = permissionToNum(permissions[i]);
                        builder.setTitle("permission")
                                .setMessage(String.format(localizer.getL("P_TIP3"), permissionTitles[pnum]))
                                .setPositiveButton(localizer.getL("去允许"), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (mDialog!=null && mDialog.isShowing()){
                                            mDialog.dismiss();
                                        }
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        // Request code NOT_NOTICE brings control back to onActivityResult
                                        // when the user returns from the settings screen.
                                        startActivityForResult(intent,NOT_NOTICE);
                                    }
                                });
                        // Each denied permission replaces the dialog shown for the one before it.
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        mDialog = builder.create();
                        mDialog.setCanceledOnTouchOutside(false);
                        mDialog.show();
                    }
                }
            }
            // Runs whether or not anything was denied: it updates the icons and starts the game if
            // all permissions are now granted.
            updateList();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a return from settings, refreshes the icons and then asks again for whatever is
        // still missing.
        if (requestCode == NOT_NOTICE) {
            updateList();
            myRequestPermission();
        }
    }

    /**
     *  Check if permission is granted
     */
    public boolean checkPermission(String permissions) {
        return JHSupport.JHCheckSelfPermission(this,permissions) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Maps a permission name to its category number, putting read/write and coarse/fine pairs into
     * one category. Any other name gives 99.
     */
    private static int permissionToNum(String permission){
        if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) || permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return PermissionType.STORAGE;
        }else if (permission.equals(Manifest.permission.CAMERA)) {
            return PermissionType.CAMERA;
        }else if (permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION) || permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            return PermissionType.LOCATION;
        } else if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
            return PermissionType.PHONE;
        } else if (permission.equals(Manifest.permission.CALL_PHONE)) {
            return PermissionType.CALLPHONE;
        }else if (permission.equals(Manifest.permission.READ_CALL_LOG) || permission.equals(Manifest.permission.WRITE_CALL_LOG)) {
            return PermissionType.CALLPHONELOG;
        }else if (permission.equals(Manifest.permission.RECORD_AUDIO)) {
            return PermissionType.AUDIO;
        }else if (permission.equals(Manifest.permission.READ_CALENDAR) || permission.equals(Manifest.permission.WRITE_CALENDAR)) {
            return PermissionType.CALENDAR;
        }else if (permission.equals(Manifest.permission.READ_CONTACTS) || permission.equals(Manifest.permission.WRITE_CONTACTS)) {
            return PermissionType.CONTACTS;
        }else if (permission.equals(Manifest.permission.READ_SMS)) {
            return PermissionType.SMS;
        }else if (permission.equals(Manifest.permission.BODY_SENSORS)) {
            return PermissionType.SENSORS;
        }else
            return 99;
    }

    /**
     * Inverse of permissionToNum, giving every name in a category. A number without a case, such
     * as NOTIFICATIONS (11), gives an empty list.
     */
    private static List<String> numToPermission(int num){
        List<String> names = new ArrayList<String>();
        switch(num){
            case PermissionType.STORAGE:
                names.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                names.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case PermissionType.CAMERA:
                names.add(Manifest.permission.CAMERA);
                break;
            case PermissionType.LOCATION:
                names.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                names.add(Manifest.permission.ACCESS_FINE_LOCATION);
                break;
            case PermissionType.PHONE:
                names.add(Manifest.permission.READ_PHONE_STATE);
                break;
            case PermissionType.CALLPHONE:
                names.add(Manifest.permission.CALL_PHONE);
                break;
            case PermissionType.CALLPHONELOG:
                names.add(Manifest.permission.READ_CALL_LOG);
                names.add(Manifest.permission.WRITE_CALL_LOG);
                break;
            case PermissionType.AUDIO:
                names.add(Manifest.permission.RECORD_AUDIO);
                break;
            case PermissionType.CALENDAR:
                names.add(Manifest.permission.READ_CALENDAR);
                names.add(Manifest.permission.WRITE_CALENDAR);
                break;
            case PermissionType.CONTACTS:
                names.add(Manifest.permission.READ_CONTACTS);
                names.add(Manifest.permission.WRITE_CONTACTS);
                break;
            case PermissionType.SMS:
                names.add(Manifest.permission.READ_SMS);
                break;
            case PermissionType.SENSORS:
                names.add(Manifest.permission.BODY_SENSORS);
                break;
        }
        return names;
    }

    /**
     *  Updates the list status according to the status of the permission grant
     */
    private void updateList() {
        // Rows are per category but this loop is per name, so each row ends with the state of its
        // category's last name in m_permissions. For storage that name is WRITE_EXTERNAL_STORAGE,
        // so a granted READ with a denied WRITE leaves the icon hidden.
        for (int i = 0; i < m_permissions.size(); i++) {
            int typeNum = permissionToNum(m_permissions.get(i));
            if(typeNum!=99){
                if (checkPermission(m_permissions.get(i))) {
                    ((ImageView) mListLayout.findViewWithTag(typeNum).findViewWithTag("imageView2")).setVisibility(View.VISIBLE);
                } else {
                    ((ImageView) mListLayout.findViewWithTag(typeNum).findViewWithTag("imageView2")).setVisibility(View.INVISIBLE);
                }
            }

        }
        // Starts the game as soon as a refresh finds nothing missing.
        if (isAllGet()) {
            mConfirmBtn.setText(localizer.getL("开始游戏"));
            startGame();
        }
    }

    /**
     * Builds the rows in type order, sets their icons, and then sizes the list.
     */
    private void initDatas() {
        for (int i = 0; i < type.size(); i++) {
            initItem(type.get(i));
        }
        updateList();

        final int screenHeight;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        // Set the width before the height is measured
        mListScroll.setLayoutParams(new LinearLayout.LayoutParams(dm.widthPixels - permission_dialog_margin * 2, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Posted so the check runs after layout, when the measured height is known. For example,
        // on a 1920-pixel-high screen a list taller than 960 is capped at 960 and scrolls.
        mListScroll.post(new Runnable() {
            @Override
            public void run() {
                // Limit the list to half of the screen height
                if (mListScroll.getMeasuredHeight() > screenHeight / 2) {
                    mListScroll.setLayoutParams(new LinearLayout.LayoutParams(dm.widthPixels - permission_dialog_margin * 2, screenHeight / 2));
                } else {
                    mListScroll.setLayoutParams(new LinearLayout.LayoutParams(dm.widthPixels - permission_dialog_margin * 2, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        });
    }

    /**
     *  Checks that all requested permissions are granted
     */
    private boolean isAllGet() {
        // Stops at the first permission not granted. An empty list gives true.
        boolean allGranted = true;
        for (int i = 0; i < m_permissions.size(); i++) {
            allGranted = checkPermission(m_permissions.get(i));
            if (!allGranted)
                break;
        }
        return allGranted;
    }

    // Overwrite to add your Startgame method
    public abstract void startGame();

    // Called when the authorization request is first made
    public void onFirstReq(){
        // The default does nothing.
        return;
    }

    // true selects the simplified Chinese strings, false the traditional ones
    public abstract boolean getSim();
}
