/*
 * Builds the side menu: it inflates the menu layout, scales its title and entry groups with
 * AbViewUtil, and gives each entry its own click listener. The broke-news entry opens a native
 * list screen. The eleven side_btn views each open a fixed page in WebViewActivity. Every listener
 * holds this fragment so it can reach getActivity and startActivity.
 */
package com.calroro.xiangxinews.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ab.util.AbViewUtil;
import com.calroro.xiangxinews.R;

/**
 * 这是侧边菜单的Fragment
 */
public class SideMenuFragment extends Fragment {


    /**
     * Entry row that opens the broke-news list; the same view is also scaled as a content group
     * below.
     */
    private RelativeLayout newsBrokeEntry;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_side_mainview, container, false);
        newsBrokeEntry = (RelativeLayout) rootView.findViewById(R.id.gotoNewsBrokeList);
        // The title is scaled as a single view, while the entry row and the side_menus group go
        // through scaleContentView as view groups.
        AbViewUtil.scaleView(rootView.findViewById(R.id.txtTitle));
        AbViewUtil.scaleContentView((ViewGroup) rootView.findViewById(R.id.gotoNewsBrokeList));
        AbViewUtil.scaleContentView((ViewGroup) rootView.findViewById(R.id.side_menus));
        newsBrokeEntry.setOnClickListener(new NewsBrokeListClickListener(SideMenuFragment.this));

        // Ids side_btn1 to side_btn11 are looked up one by one. Each must exist in
        // fragment_side_mainview; otherwise findViewById returns null and the setOnClickListener
        // call throws.
        View btnHouseRentEntry = rootView.findViewById(R.id.side_btn1);
        btnHouseRentEntry.setOnClickListener(new HouseRentClickListener(SideMenuFragment.this));

        View btnCarSearchEntry = rootView.findViewById(R.id.side_btn2);
        btnCarSearchEntry.setOnClickListener(new CarSearchClickListener(SideMenuFragment.this));


        View btnExpressQueryEntry = rootView.findViewById(R.id.side_btn3);
        btnExpressQueryEntry.setOnClickListener(new ExpressQueryClickListener(SideMenuFragment.this));

        View btnFunActivityEntry = rootView.findViewById(R.id.side_btn4);
        btnFunActivityEntry.setOnClickListener(new FunActivityClickListener(SideMenuFragment.this));

        View btnJobSearchEntry = rootView.findViewById(R.id.side_btn5);
        btnJobSearchEntry.setOnClickListener(new JobSearchClickListener(SideMenuFragment.this));

        View btnSecondHandEntry = rootView.findViewById(R.id.side_btn6);
        btnSecondHandEntry.setOnClickListener(new SecondHandClickListener(SideMenuFragment.this));

        View btnGasStationEntry = rootView.findViewById(R.id.side_btn7);
        btnGasStationEntry.setOnClickListener(new GasStationClickListener(SideMenuFragment.this));

        View btnHousekeepingEntry = rootView.findViewById(R.id.side_btn8);
        btnHousekeepingEntry.setOnClickListener(new HousekeepingClickListener(SideMenuFragment.this));

        View btnElectricityFee = rootView.findViewById(R.id.side_btn9);
        btnElectricityFee.setOnClickListener(new ElectricityFeeClickListener(SideMenuFragment.this));

        View btnRecharge = rootView.findViewById(R.id.side_btn10);
        btnRecharge.setOnClickListener(new RechargeClickListener(SideMenuFragment.this));

        View btnConvenienceInfoEntry = rootView.findViewById(R.id.side_btn11);
        btnConvenienceInfoEntry.setOnClickListener(new ConvenienceInfoClickListener(SideMenuFragment.this));


        return rootView;
    }

    /**
     * Only defers to the superclass; all setup happens in onCreateView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

}
