/*
 * Lets the user pick local documents to send. At start it walks external storage breadth-first and
 * sorts files by extension into seven lists, one per document kind. Each list becomes a
 * FragmentDocument page in a ViewPager with a MagicIndicator tab strip on top. Pages report picks
 * through the FragmentDocument and MultiImageSelectorFragment callbacks, which update shared
 * selection lists and refresh the count on the toolbar's confirm button. That button runs confirm,
 * which checks the first chosen file's size and returns the file list as the activity result. The
 * scan must finish before the pages are built, since they take the filled lists.
 */
package com.evtetia.chatmodel.ui.file_upload;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import com.evtetia.chatmodel.R;
import com.evtetia.chatmodel.ui.file_upload.bean.FileInfo;
import com.evtetia.chatmodel.ui.file_upload.fragment.AdapterContactsPager;
import com.evtetia.chatmodel.ui.file_upload.fragment.FragmentDocument;
import com.evtetia.chatmodel.ui.image.MultiImageSelectorFragment;
import com.evtetia.chatmodel.utils.FileUtils;
import com.evtetia.core.componet.toast.ToastUtil;
import com.soltenia.drasanex.commons.base.FGActivity;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.commons.indicator.LazyViewPager;
import com.soltenia.drasanex.commons.indicator.MagicIndicator;
import com.soltenia.drasanex.commons.indicator.ViewPagerHelper;
import com.soltenia.drasanex.commons.indicator.buildins.commonnavigator.CommonNavigator;
import com.soltenia.drasanex.commons.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.soltenia.drasanex.commons.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.soltenia.drasanex.commons.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.soltenia.drasanex.commons.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.soltenia.drasanex.commons.indicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.soltenia.drasanex.commons.indicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.soltenia.drasanex.commons.toolbar.FGToolbar;
import com.soltenia.drasanex.commons.utils.SPHelper;
import com.soltenia.drasanex.data.bean.ImageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * 文件上传选择activity
 * 按文档类型分页显示本地文件
 */
public class FileUploadSelectorAcitivity extends FGActivity implements FragmentDocument.Callback, MultiImageSelectorFragment.Callback {



    /**
     * Bundle key under which confirm stores the chosen FileInfo list in the result intent.
     */
    public static final String FILEEXTRA_RESULT= "file_select_result";
    public static final String IMAGEEXTRA_RESULT= "image_select_result";
    /**
     * Tab labels, resolved once when the class is initialized, so a later string or locale change
     * does not update them; their order matches the fragment order in initFragments and the switch
     * in getTabTitle.
     */
    private static final String[] CHANNELS = new String[]{ContextHelper.getString(R.string.file_doc), ContextHelper.getString(R.string.file_excle), ContextHelper.getString(R.string.file_ppt), ContextHelper.getString(R.string.file_txt), ContextHelper.getString(R.string.file_wps),ContextHelper.getString(R.string.file_pdf),ContextHelper.getString(R.string.file_et)};


    private FGToolbar toolbar;
    /**
     * Both colors are resolved when the activity object is constructed and are shared by every tab
     * title and by the indicator line.
     */
    private final int selectColor = ContextHelper.getColor(R.color.tab_tv_selected);
    private final int normalColor = ContextHelper.getColor(R.color.black_33);
    private LazyViewPager viewPager;
    private AdapterContactsPager mAdapter;
    private List<Fragment> fragments;
    private int mCurrentPager;
    private String grade;

    /**
     * Its size (seven) is the tab count the navigator adapter reports.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    /**
     * Never filled here; the adapter receives it empty, and the visible titles come from
     * getTabTitle instead.
     */
    private List<String> tabNames = new ArrayList<>();

    /**
     * Files the user has ticked, kept in selection order; confirm inspects and returns this list.
     */
    private ArrayList<FileInfo> resultBeanList = new ArrayList<>();
    /**
     * Images ticked through the image selector callbacks; they count toward the button total but
     * are not put in the result bundle.
     */
    private ArrayList<ImageBean> resultList = new ArrayList<>();
    /**
     * Filled by scanDirNoRecursion and then handed to the document pages, so the scan must run
     * before initFragments.
     */
    private ArrayList<FileInfo> docData = new ArrayList<>();
    private ArrayList<FileInfo> excelData = new ArrayList<>();
    private ArrayList<FileInfo> pptData = new ArrayList<>();
    private ArrayList<FileInfo> txtData = new ArrayList<>();
    private ArrayList<FileInfo> wpsData= new ArrayList<>();
    private ArrayList<FileInfo> pdfData= new ArrayList<>();
    private ArrayList<FileInfo> etData= new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_file_upload_selector);
        toolbar = (FGToolbar) findViewById(R.id.img_selector_toolbar);
        initTitleBar();
        viewPager = (LazyViewPager) findViewById(R.id.viewpager);
        // Swiping is turned off here, so pages change through taps on the tab titles, which call
        // setCurrentItem.
        viewPager.setCanScroll(false);
        // The scan runs synchronously inside initView, so the page cannot show until the whole
        // storage tree has been walked.
        scanDirNoRecursion(Environment.getExternalStorageDirectory().getAbsolutePath());
        initFragments();
        viewPager.setCurrentItem(0);
        mCurrentPager = 0;
        // The indicator is built after the adapter is set, so ViewPagerHelper.bind attaches to a
        // pager that already has its pages.
        initMagicIndicator();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                              @Override
                                              public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                              }

                                              @Override
                                              public void onPageSelected(int position) {
                                              }

                                              @Override
                                              public void onPageScrollStateChanged(int state) {
                                              }
                                          }
        );
    }

    private void initTitleBar() {

        // The back action set next closes the activity without setting a result, so the caller
        // gets the default cancelled result.
        initBackButton(toolbar, false);
        toolbar.setBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitleText(ContextHelper.getString(R.string.select_file));
        // The confirm label starts as the bare send text; the selection callbacks later append the
        // running count in brackets.
        toolbar.setConfirmBt(this.getString(R.string.button_send),v -> confirm());



    }

    /**
     * 本地文件的Fragment
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        // Pages receive ids 1 to 7 in the same order as the tab labels; only the doc list is
        // passed through FileUtils.getRemoveList first, the others go in as scanned.
        FragmentDocument fragmentDocument = FragmentDocument.init(1, FileUtils.getRemoveList(docData));
        FragmentDocument fragmentExcel = FragmentDocument.init(2, excelData);
        FragmentDocument fragmentPPT = FragmentDocument.init(3, pptData);
        FragmentDocument fragmentTXT = FragmentDocument.init(4, txtData);
        FragmentDocument fragmentWPS = FragmentDocument.init(5, wpsData);
        FragmentDocument fragmentPDF = FragmentDocument.init(6, pdfData);
        FragmentDocument fragmentET = FragmentDocument.init(7, etData);

        fragments.add(fragmentDocument);
        fragments.add(fragmentExcel);
        fragments.add(fragmentPPT);
        fragments.add(fragmentTXT);
        fragments.add(fragmentWPS);
        fragments.add(fragmentPDF);
        fragments.add(fragmentET);

        mAdapter = new AdapterContactsPager(getSupportFragmentManager(), fragments, tabNames);
        viewPager.setAdapter(mAdapter);
        // Keeps two pages on each side of the current one alive, so with seven pages at most five
        // are held at once.
        viewPager.setOffscreenPageLimit(2);
  }


    /**
     * 显示全部本地图片的fragment
     */
    private MultiImageSelectorFragment initFragmentAll() {
        // Builds an image picker page whose arguments cap the selection at 9, hide the camera
        // entry and preload the images already in resultList.
        MultiImageSelectorFragment fragment = new MultiImageSelectorFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("max_select_count", 9);
        bundle.putInt("select_count_mode", 1);
        bundle.putBoolean("show_camera", false);
        bundle.putParcelableArrayList("default_result", resultList);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initMagicIndicator() {
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(normalColor);
                simplePagerTitleView.setSelectedColor(selectColor);
                simplePagerTitleView.setText(getTabTitle(index));
                // Text size in dip is twice the stored font_size setting plus 12, with the doubled
                // value held at no less than 2. Default 1 gives 2 and 14dip; 3 gives 6 and 18dip;
                // 0 gives 0, clamped to 2, and 14dip.
                int id = SPHelper.getInt("font_size", 1) * 2;
                if (id <= 2) {
                    id = 2;
                }
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, id + 12);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Title taps are the only page switch here, since swiping is off.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(1);
                linePagerIndicator.setColors(selectColor);
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links indicator and pager so selection and the indicator line follow page changes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Maps a tab index 0 to 6 to the same string resources as CHANNELS; any other index gives an
     * empty string.
     */
    private String getTabTitle(int index) {
        String tag = "";
        switch (index) {
            case 0:
                tag = ContextHelper.getString(R.string.file_doc);
                break;
            case 1:
              tag = ContextHelper.getString(R.string.file_excle);
                break;
            case 2:
                tag = ContextHelper.getString(R.string.file_ppt);
                break;
            case 3:
                tag = ContextHelper.getString(R.string.file_txt);
                break;
            case 4:
                tag = ContextHelper.getString(R.string.file_wps);
                break;
            case 5:
                tag = ContextHelper.getString(R.string.file_pdf);
                break;
            case 6:
                tag = ContextHelper.getString(R.string.file_et);
                break;
        }

        return tag;
    }

    /**
     * Sends the result only when at least one file is ticked. The size checks look at the first
     * selected file only, rejecting zero or negative sizes and anything over 10 * 1024 * 1024 =
     * 10485760 bytes. Each failure shows a toast and leaves the activity open.
     */
    private void confirm() {
        if (resultBeanList.size() > 0) {
            if (resultBeanList.get(0).getFileSize() <= 0) {
                ToastUtil.showToast(FileUploadSelectorAcitivity.this, getString(R.string.file_empty), 0);
            } else if (resultBeanList.get(0).getFileSize() > 10 * 1024 * 1024) {
                ToastUtil.showToast(FileUploadSelectorAcitivity.this, getString(R.string.file_large), 0);
            } else {
                Intent data = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList(FILEEXTRA_RESULT, resultBeanList);
                // The result carries a fixed grade of 3 next to the file list.
                bundle.putInt("grade", 3);
                data.putExtras(bundle);
                setResult(RESULT_OK, data);
                finish();
            }
        } else {
            ToastUtil.showToast(FileUploadSelectorAcitivity.this, getString(R.string.upload_file), 0);
        }
    }



    /**
     * Walks the tree breadth-first with a queue of directories rather than recursion, so deep
     * folders cannot overflow the call stack. At the top level, plain files are only printed to
     * standard output and directories are queued. Files from deeper levels go into the per-type
     * lists.
     */
    public void scanDirNoRecursion(String path){

         LinkedList<File> list  = new LinkedList<File>();

         File dir = new File(path);

         File file[] = dir.listFiles();

         // listFiles returns null when the path is not a readable directory; the scan then ends
         // with every list empty.
         if(file == null)  return;

         for(int i = 0; i < file.length; i++) {

             if(file[i].isDirectory())
                 list.add(file[i]);

             else   System.out.println(file[i].getAbsolutePath());

         }

         File tmp;

         while(!list.isEmpty()){

             // Taking from the front and appending subdirectories to the back gives breadth-first
             // order, so shallower files are added to the lists first.
             tmp = list.removeFirst();       //弹出首个目录，按类型收集该目录下的文件，子目录入队

             if(tmp.isDirectory()){

                 file = tmp.listFiles();

                 // Unreadable subdirectories yield null and are skipped without stopping the walk.
                 if(file == null) continue;

                 for(int i = 0 ; i <file.length ; i++){

                     // Extension matching uses String.endsWith, which is case-sensitive, so a name
                     // such as REPORT.PDF lands in no list. A file whose extension matches none of
                     // the branches is ignored.
                     if(file[i].isDirectory())

                         list.add(file[i]);
                     else if(file[i].getName().endsWith(".txt") ){
                         // Each matching file is turned into a FileInfo by
                         // FileUtils.getFileInfoFromFile before being added, so every list entry
                         // is built the same way whatever its type.
                         FileInfo document =  FileUtils.getFileInfoFromFile(new File( file[i].getAbsolutePath()));
                         txtData.add(document);
                     }else if(file[i].getName().endsWith(".wps") ){
                         FileInfo document =  FileUtils.getFileInfoFromFile(new File( file[i].getAbsolutePath()));
                         wpsData.add(document);
                     }else if(file[i].getName().endsWith(".doc") || file[i].getName().endsWith(".docx")  ){

                         FileInfo document =  FileUtils.getFileInfoFromFile(new File( file[i].getAbsolutePath()));
                         docData.add(document);

                     }else if(file[i].getName().endsWith(".xls") || file[i].getName().endsWith(".xlsx")){
                         FileInfo document =  FileUtils.getFileInfoFromFile(new File( file[i].getAbsolutePath()));
                         excelData.add(document);
                     }else if(file[i].getName().endsWith(".ppt") || file[i].getName().endsWith(".pptx")){
                         FileInfo document =  FileUtils.getFileInfoFromFile(new File( file[i].getAbsolutePath()));
                         pptData.add(document);
                     }else if(file[i].getName().endsWith(".pdf")){
                         FileInfo document =  FileUtils.getFileInfoFromFile(new File( file[i].getAbsolutePath()));
                         pdfData.add(document);
                     }else if(file[i].getName().endsWith(".et")){
                         FileInfo document =  FileUtils.getFileInfoFromFile(new File( file[i].getAbsolutePath()));
                         etData.add(document);
                     }

         }

             }else{

                 System.out.println(tmp);

             }

         }

     }

    @Override
    public void onSingleImageSelected(ImageBean path) {


    }

    @Override
    public void onImageSelected(ImageBean path) {
        // The contains check, which relies on ImageBean.equals, keeps an image from being counted
        // twice if the callback repeats.
        if (!resultList.contains(path)) {
            resultList.add(path);
        }
        // The total counts files and images together; with 2 files and 1 image the button shows
        // the send text followed by (3).
        int total = resultBeanList.size() + resultList.size();
        toolbar.setConfirmText(getResources().getString(R.string.button_send) + "("
                + String.valueOf(total) + ")");
    }

    @Override
    public void onImageUnselected(ImageBean bean) {
        if (resultList.contains(bean)) {
            resultList.remove(bean);
        }
        int total = resultBeanList.size() + resultList.size();
        toolbar.setConfirmText(getResources().getString(R.string.button_send) + "("
                + String.valueOf(total) + ")");
    }

    @Override
    public void onCameraShot(ImageBean imageBean) {

    }

    @Override
    public void onFileSelected(FileInfo bean) {
        // Duplicate picks are ignored, so the count and the returned list hold each FileInfo once,
        // as judged by its equals.
        if (!resultBeanList.contains(bean)) {
            resultBeanList.add(bean);
        }
        int total = resultBeanList.size() + resultList.size();
        toolbar.setConfirmText(getResources().getString(R.string.button_send) + "("
                + String.valueOf(total) + ")");
    }

    @Override
    public void onFileUnselected(FileInfo bean) {
        // Removal is guarded by contains, so unselecting a file that was never added leaves the
        // list and the count unchanged.
        if (resultBeanList.contains(bean)) {
            resultBeanList.remove(bean);
        }
        int total = resultBeanList.size() + resultList.size();
        toolbar.setConfirmText(getResources().getString(R.string.button_send) + "("
                + String.valueOf(total) + ")");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
