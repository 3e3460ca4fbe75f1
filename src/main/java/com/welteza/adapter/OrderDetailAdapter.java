/*
 * Binds the goods of a mall order to rows that show an image, a name, a price, a struck-through
 * market price and a quantity. Tapping the goods area opens GoodsDetailActivity for that goods id.
 * An evaluate button, shown only when the order state is 4, opens GoodsMommentActivity with the
 * item's price, amount, unit, name, picture and id. Both listeners look the item up in the list by
 * a position tag at click time. Images load through Universal Image Loader, using the
 * application's global image URL prefix.
 */
package com.welteza.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welteza.R;
import com.welteza.activity.mall.GoodsDetailActivity;
import com.welteza.activity.mall.GoodsMommentActivity;
import com.welteza.app.WorkApplication;
import com.welteza.bean.OrderDetailInfo;
import com.welteza.widget.RoundAngleImageView;

import java.util.List;

/**
 * 商城订单的商品详情adapter
 */
public class OrderDetailAdapter extends BaseAdapter
{

    private Context context;
    /**
     * The caller's list is held by reference and read both at bind time and at click time, so
     * later changes show up on the next click.
     */
    private List<OrderDetailInfo> list;

    public OrderDetailAdapter(Context context, List<OrderDetailInfo> list)
    {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount()
    {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        ViewHold viewHold;
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_order_detail, null);
            viewHold = new ViewHold();
            viewHold.price = (TextView)convertView.findViewById(R.id.commodity_price);
            viewHold.number = (TextView)convertView.findViewById(R.id.commodity_num);
            viewHold.evaluation = (Button)convertView.findViewById(R.id.commodity_evaluation);
            viewHold.pic = (RoundAngleImageView)convertView.findViewById(R.id.commodity_image);
            viewHold.marketPrice = (TextView)convertView.findViewById(R.id.orderdetail_marketPrice);
            viewHold.shopName = (TextView)convertView.findViewById(R.id.commodity_name);
            viewHold.goods_detail = (LinearLayout)convertView.findViewById(R.id.commodity_details);

            convertView.setTag(viewHold);

        }
        else
        {
            viewHold = (ViewHold)convertView.getTag();
        }

        OrderDetailInfo orderDetailInfo = new OrderDetailInfo();
        orderDetailInfo = list.get(position);

        // The prices are shown after a yen sign; for example, a price of 12.5 shows as ￥12.5.
        viewHold.price.setText("￥" + orderDetailInfo.getPrice());
        viewHold.marketPrice.setText("￥" + orderDetailInfo.getMarketPrice());
        // The strike-through marks the market price as the original price shown next to the paid
        // one.
        viewHold.marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Concatenating "" turns the amount into text, because setText with a bare int would look
        // it up as a string resource id.
        viewHold.number.setText(orderDetailInfo.getAmount() + "");
        viewHold.shopName.setText(orderDetailInfo.getGoodsName());

        // 设置评价的状态的按钮
        viewHold.orderState = orderDetailInfo.getOrderState();
        // State 4 is the only state that shows the evaluate button. GONE also frees the button's
        // space in other states, and both branches are needed because rows are reused.
        if (viewHold.orderState == 4)
        {
            viewHold.evaluation.setVisibility(View.VISIBLE);
        }
        else
        {
            viewHold.evaluation.setVisibility(View.GONE);
        }

        // 给布局文件添加tag，以备在setOnClickListener中取出
        viewHold.goods_detail.setTag(position);

        // A new listener is set on every bind, replacing the one left over from the row's previous
        // position.
        viewHold.goods_detail.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {

                Bundle bundle = new Bundle();
                // The id goes into the bundle as a string under the key goodId, so goods id 27
                // becomes "27". The evaluation screen instead receives it as an int under goodsId.
                int good_id = list.get((Integer)v.getTag()).getGoods_id();

                String goodId = new String(good_id + "");
                bundle.putString("goodId", goodId);

                Intent intent = new Intent(context, GoodsDetailActivity.class);
                if(bundle != null)
                {
                    intent.putExtras(bundle);
                }
                context.startActivity(intent);
            }
        });
        //给评价按钮添加tag，以便在  setOnClickListener中获取详细信息
        viewHold.evaluation.setTag(position);
        viewHold.evaluation.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                Bundle bundle = new Bundle();

                // Each value is read fresh from the list by the tagged position, so the evaluation
                // screen gets the item at that position at click time.
                bundle.putDouble("price", list.get((Integer)v.getTag()).getPrice());
                bundle.putDouble("marketPrice", list.get((Integer)v.getTag()).getMarketPrice());
                bundle.putInt("number", list.get((Integer)v.getTag()).getAmount());
                bundle.putString("unit", list.get((Integer)v.getTag()).getUnit());
                bundle.putString("goodsName", list.get((Integer)v.getTag()).getGoodsName());
                bundle.putString("pic", list.get((Integer)v.getTag()).getGoodsPic());
                bundle.putInt("goodsId", list.get((Integer)v.getTag()).getGoods_id());

                Intent intent = new Intent(context, GoodsMommentActivity.class);

                if(bundle != null)
                {
                    intent.putExtras(bundle);
                }
                context.startActivity(intent);
            }
        });
        // 给商品图片添加显示
        DisplayImageOptions options = new DisplayImageOptions.Builder().
                showImageOnLoading(R.drawable.default_loading_img_100x100).// 设置图片下载期间显示的图片
                showImageForEmptyUri(R.drawable.default_loading_img_100x100).// 设置图片Uri为空或是错误的时候显示的图片
                showImageOnFail(R.drawable.default_loading_img_100x100).   //加载失败
                build();    // 创建配置过得DisplayImageOption对象
        // The full URL is the global prefix followed by the item's picture path. The same
        // placeholder covers loading, an empty URI and failure.
        ImageLoader.getInstance().displayImage(WorkApplication.getInstance().getGlobalImageurl() + orderDetailInfo.getGoodsPic(), viewHold.pic, options);   // 显示商品图片
        return convertView;
    }


    class ViewHold
    {

        TextView price;     //商品价格

        TextView number;        //商品的数量

        Button evaluation;

        RoundAngleImageView pic;    //显示商品的图片

        TextView marketPrice; // 商品的原价

        TextView shopName;   //商品的名称

        View goods_detail;  //商品的布局

        /**
         * Copied from the item on each bind and used only to choose the evaluate button's
         * visibility.
         */
        int orderState;  //订单状态
    }

}
