/*
 * Sends one password change request built as a single object.
 */
package driver.bd.cn.model;

import driver.bd.cn.entity.request.RequestModifyPwd;

public interface IModifyPwdModel {

    void modifyPwd(RequestModifyPwd request);
}
