/*
 * Sets a password from a single request object.
 */
package driver.bd.cn.model;

import driver.bd.cn.entity.request.RequestModifyPwd;

public interface ISetPwdModel {
    void setPwd(RequestModifyPwd request);
}
