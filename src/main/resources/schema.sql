-- Tables of the user center (MySQL dialect), created at start when missing.
SET NAMES utf8mb4;

CREATE TABLE IF NOT EXISTS exception_code (
  id BIGINT NOT NULL AUTO_INCREMENT,
  code VARCHAR(32) NOT NULL COMMENT 'error code, e.g. 010101',
  message VARCHAR(512) NOT NULL COMMENT 'text; {} or {0},{1}.. are filled with the parameters',
  language VARCHAR(16) NOT NULL DEFAULT 'zh_CN',
  company_id BIGINT NOT NULL DEFAULT 2915,
  PRIMARY KEY (id),
  KEY idx_exception_code (code, language, company_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
