package com.qianfan.qfim.entity;

import java.io.Serializable;

/**
 * The signed download addresses of private files.
 */
public class PrivateUrlsEntity implements Serializable {
}
