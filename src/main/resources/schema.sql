-- Tables of the user center (MySQL dialect), created at start when missing.
SET NAMES utf8mb4;
