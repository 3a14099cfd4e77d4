/*
 * Presents a public-health questionnaire in which each tapped row opens a picker dialog and writes
 * the choice back into that row's label. initData fills the fixed option lists, initView wires the
 * title bar, and onViewClicked sends each row click to a single-select or multi-select dialog.
 * Single-choice rows keep the chosen option text in a meta field, and the next dialog for that row
 * looks the text up again to preselect it. Multi-choice rows keep the index list the dialog
 * returns and show only how many items were picked. All choices live only in these fields for the
 * activity's lifetime.
 */
package com.travel.manager.activitys.mine.health;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.travel.manager.BaseActivity;
import com.travel.manager.R;
import com.travel.manager.Utils.CommonUtils;
import com.travel.manager.widgets.TitleBar;
import com.travel.manager.widgets.dialog.MutiSelectDialog;
import com.travel.manager.widgets.dialog.OnItemMutiSelectListener;
import com.travel.manager.widgets.dialog.OnItemSelectedListener;
import com.travel.manager.widgets.dialog.SingleSelectDialog;

import java.util.ArrayList;
import java.util.List;

public class PublicHealthActivity extends BaseActivity implements TitleBar.TitleBarClickListener{

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tvSmoke)
    TextView tvSmoke;
    @BindView(R.id.tvDrink)
    TextView tvDrink;
    @BindView(R.id.tvHeavy)
    TextView tvHeavy;
    @BindView(R.id.tvChild)
    TextView tvChild;
    @BindView(R.id.tvDisease)
    TextView tvDisease;
    @BindView(R.id.tvHighDisease)
    TextView tvHighDisease;
    @BindView(R.id.tvChronic)
    TextView tvChronic;
    /**
     * Hold the last chosen option text for each single-choice row. While a field is still empty,
     * indexOf finds no match and -1 is passed as the preselected position.
     */
    private String metaSmoke = "";
    private String metaDrink = "";
    private String metaHeavy = "";
    private String metaChild = "";

    /**
     * The smoke, drink and child rows share this yes/no list, so one pair of options serves all
     * three rows.
     */
    private List<String> typeChooseData = new ArrayList<String>();
    private List<String> heavyData = new ArrayList<String>();

    private List<String> chronicData = new ArrayList<String>();
    private List<String> diseaseData = new ArrayList<String>();
    private List<String> highDisease = new ArrayList<String>();

    /**
     * These are indices into highDisease, diseaseData and chronicData respectively. Each list is
     * passed into its dialog so it opens with the prior selection, and each is replaced by
     * whatever list the dialog hands back.
     */
    private List<Integer> highDiseaseSelects = new ArrayList<>();
    private List<Integer> diseaseSelects = new ArrayList<>();
    private List<Integer> chronicSelects = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_public_health;
    }

    @Override
    public void initListener() {
        CommonUtils.requestFocus(titleBar);

    }

    /**
     * This must run before any row is tapped, because the dialogs and the indexOf lookups read
     * these lists. Each call appends, so running it twice would duplicate every option.
     */
    @Override
    public void initData() {
        typeChooseData.add("是");
        typeChooseData.add("否");

        heavyData.add("偏瘦");
        heavyData.add("正常");
        heavyData.add("超重");
        heavyData.add("轻度肥胖");
        heavyData.add("中度肥胖");
        heavyData.add("重度肥胖");

        chronicData.add("肝硬化");
        chronicData.add("糖尿病");
        chronicData.add("类风湿关节炎");
        chronicData.add("高血压");
        chronicData.add("高血脂");
        chronicData.add("慢性肾功能衰竭");
        chronicData.add("贫血");
        chronicData.add("支气管哮喘");

        diseaseData.add("循环系统");
        diseaseData.add("呼吸系统");
        diseaseData.add("泌尿生殖系统");
        diseaseData.add("神经系统");
        diseaseData.add("消化系统");
        diseaseData.add("五官四肢及其他");

        highDisease.add("恶性肿瘤");
        highDisease.add("脑血管病");
        highDisease.add("呼吸系统");
        highDisease.add("心脏病");
        highDisease.add("损伤及中毒");
        highDisease.add("内分泌营养和代谢疾病");
        highDisease.add("泌尿生殖系病");
        highDisease.add("神经系病");
        highDisease.add("肺结核病");

    }

    @Override
    public void initView() {
        titleBar.init(0,"公共卫生",R.mipmap.left_arrow,"", 0,"", 0);
        // The left arrow leads to leftClick, which backs out of the screen. The right and center
        // handlers do nothing.
        titleBar.setTitleBarClickListener(this);
    }

    @Override
    public void rightClick() {

    }

    @Override
    public void leftClick() {
        onBackPressed();
    }

    @Override
    public void centerClick() {

    }

    @OnClick({R.id.llSmoke, R.id.llDrink, R.id.llHeavy, R.id.llChild, R.id.llDisease, R.id.llHighDisease, R.id.llChronicDisease})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llSmoke:
                // For example, after the user picks "否", metaSmoke holds "否", so indexOf returns 1
                // and the next smoke dialog is given position 1.
                int smokeIndex = typeChooseData.indexOf(metaSmoke);
                new SingleSelectDialog(this, "请选择类型", typeChooseData, smokeIndex, new OnItemSelectedListener() {
                    @Override
                    public void onItemSelect(int position) {
                        // The text is stored rather than the index, so the label and the next
                        // preselection both come from the same value.
                        metaSmoke = typeChooseData.get(position);
                        tvSmoke.setText(metaSmoke);
                    }
                }).show();
                break;
            case R.id.llDrink:
                int drinkIndex = typeChooseData.indexOf(metaDrink);
                new SingleSelectDialog(this, "请选择类型", typeChooseData, drinkIndex, new OnItemSelectedListener() {
                    @Override
                    public void onItemSelect(int position) {
                        metaDrink = typeChooseData.get(position);
                        tvDrink.setText(metaDrink);
                    }
                }).show();
                break;
            case R.id.llHeavy:
                // The heavy row uses its own six-option list, so for example a stored "超重" maps
                // back to index 2.
                int heavyIndex = heavyData.indexOf(metaHeavy);
                new SingleSelectDialog(this, "请选择胖瘦程度", heavyData, heavyIndex, new OnItemSelectedListener() {
                    @Override
                    public void onItemSelect(int position) {
                        metaHeavy = heavyData.get(position);
                        tvHeavy.setText(metaHeavy);
                    }
                }).show();
                break;

            case R.id.llChild:
                // The child row reuses the yes/no list but keeps its own metaChild, so its answer
                // is independent of the smoke and drink rows.
                int childIndex = typeChooseData.indexOf(metaChild);
                new SingleSelectDialog(this, "请选择类型", typeChooseData, childIndex, new OnItemSelectedListener() {
                    @Override
                    public void onItemSelect(int position) {
                        metaChild = typeChooseData.get(position);
                        tvChild.setText(metaChild);
                    }
                }).show();
                break;
            case R.id.llDisease:
                // The current diseaseSelects is handed in as the starting selection. The callback
                // then swaps in the dialog's result list.
                new MutiSelectDialog(this, "请选择先天性疾病", diseaseData, diseaseSelects, new OnItemMutiSelectListener() {
                    @Override
                    public void onMutiSelect(List<Integer> selects) {
                        diseaseSelects = selects;
                        // An empty result restores the "可多选" hint. Otherwise only the count is
                        // shown, so three picks display "选择了3项".
                        if (selects.size() == 0) {
                            tvDisease.setText("可多选");
                        } else {
                            tvDisease.setText("选择了" + selects.size() + "项");
                        }
                    }
                }).show();
                break;
            case R.id.llHighDisease:
                // This handles the high-incidence list in the same way as the disease row, with
                // its own selection list and label.
                new MutiSelectDialog(this, "请选择高发类疾病", highDisease, highDiseaseSelects, new OnItemMutiSelectListener() {
                    @Override
                    public void onMutiSelect(List<Integer> selects) {
                        highDiseaseSelects = selects;
                        if (selects.size() == 0) {
                            tvHighDisease.setText("可多选");
                        } else {
                            tvHighDisease.setText("选择了" + selects.size() + "项");
                        }
                    }
                }).show();
                break;
            case R.id.llChronicDisease:
                // This handles the chronic list in the same way, keeping chronicSelects and
                // tvChronic in step.
                new MutiSelectDialog(this, "请选择慢性病", chronicData, chronicSelects, new OnItemMutiSelectListener() {
                    @Override
                    public void onMutiSelect(List<Integer> selects) {
                        chronicSelects = selects;
                        if (selects.size() == 0) {
                            tvChronic.setText("可多选");
                        } else {
                            tvChronic.setText("选择了" + selects.size() + "项");
                        }
                    }
                }).show();
                break;
        }
    }


}
