package com.raldenia.cloud.response;

import java.io.Serializable;

/**
 * Has no fields, so the body's content is ignored. Only whether the result is null matters to
 * ApiRepository.
 */
public class ForgetPassResponse implements Serializable {
}
