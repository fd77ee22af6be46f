package driver.bd.cn.constrant;

/**
 * 多环境配置
 */

public enum Env { SIT, PRE, DEV, PRD }
