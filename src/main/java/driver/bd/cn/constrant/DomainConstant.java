/*
 * Development-environment page addresses kept as package-private instance fields, so reading one
 * needs a DomainConstant instance from this package.
 */
package driver.bd.cn.constrant;

public class DomainConstant {
    /**
     * 开发环境
     */
    String HTTP_ADDRESS_DEV = "http://cms.test.freight-dev.example/";

    String USER_AGREEMENT_DEV = "http://opea.qiye4.freight-dev.example/#/regAgreement";

    String ZUS_USERPROTOCOL_DEV = "http://opea.qiye4.freight-dev.example/#/xieyi";
}
