/*
 * One coloured stretch of a route. Points and their speeds are added together through addPoint,
 * and updateColor tints the 15-wide RouteLine by the average of all speeds added so far.
 */
package com.tordalia.hainan.fragment;

import android.content.res.Resources;

import com.amap.api.maps.model.LatLng;
import com.tordalia.hainan.map.RouteLine;
import com.tordalia.rentalcarhainan.R;

import java.util.ArrayList;
import java.util.List;

class SpeedColorSegment {

        RouteLine polyline;

        private List<Double> speeds = new ArrayList<Double>();

        private static int[] legendColors;

        SpeedColorSegment(String routeId) {
          polyline = new RouteLine(routeId);
          polyline.setWidth(15);
        }

        /**
         * Must run before any updateColor call, because the colour table is static and is filled
         * only here.
         */
        static void loadColors(Resources resources) {
          legendColors = new int[4];
          legendColors[0] = resources.getColor(R.color.loc_legend_20);
          legendColors[1] = resources.getColor(R.color.loc_legend_40);
          legendColors[2] = resources.getColor(R.color.loc_legend_60);
          legendColors[3] = resources.getColor(R.color.loc_legend_60_more);
        }

        public void updateColor(double speed) {
          // 这里根据平均速度计算颜色
          // 先计算平均速度
          double sum = 0;
          for (Double s : speeds) {
            sum += s;
          }
          double avg = sum / speeds.size();

          // Each 20 of average speed moves up one colour, capped at the last. Speeds 30 and 50
          // average 40, and 40 / 20 = 2 picks index 2; an average of 75 gives 3.
          polyline.setColor(legendColors[Math.min((int) (avg / 20), 3)]);
        }

        public void addPoint(LatLng latLng, double speed) {
          polyline.addPoint(latLng);
          speeds.add(speed);
        }
      }
