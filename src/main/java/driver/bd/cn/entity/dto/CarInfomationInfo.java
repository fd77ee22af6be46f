package driver.bd.cn.entity.dto;

import java.util.List;

/**
 * Option lists for the car screens: car models and car lengths.
 */
public class CarInfomationInfo {

    /**
     * 车型列表
     */
    private List<CarDesInfo> carModels;
    /**
     * 车长列表
     */
    private List<CarDesInfo> carLength;

    public List<CarDesInfo> getCarModels() {
        return carModels;
    }

    /**
     * Either list stays null when the reply lacks it.
     */
    public List<CarDesInfo> getCarLength() {
        return carLength;
    }

    /**
     * One picker option. toString() gives the name: the picker shows it and preselects by it.
     */
    public static class CarDesInfo {

        private String name;

        /**
         * This leaves name null, and toString then returns null.
         */
        public CarDesInfo() {
        }

        public CarDesInfo(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
