package com.lk.zh.main.langkunzw.worknav.majorprojects.repository;

/**
 * Reply of GET api/majorProject/collectProject (follow / unfollow). Its arrival is the answer: the
 * callers read no field of it, so the type carries none.
 */
public class CollectResult {
}
