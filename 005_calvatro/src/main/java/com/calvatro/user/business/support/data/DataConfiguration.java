/*
 * Registers the Spring beans behind asynchronous data import and export: configs built from the
 * config pool, the misc JDBC DAO and the cache, a task store split into read and write beans, a
 * file storage backend, and the importer and exporter. DataTaskManager joins the task read and
 * write beans with ConfigManager and feeds both awareness beans. The importer and exporter run on
 * the same executor. Spring orders creation by parameter type, so declaration order here does not
 * matter.
 */
package com.calvatro.user.business.support.data;

import com.calvatro.architecture.odfs.upload.client.OdfsUploadClient;
import com.calvatro.db.jdbc.JdbcDao;
import com.calvatro.project.component.cache.ProjectCacheManager;
import com.calvatro.project.support.config.code.ConfigManager;
import com.calvatro.project.support.config.page.PageInfoManager;
import com.calvatro.project.support.data.IDataStorage;
import com.calvatro.project.support.data.expt.DataExporter;
import com.calvatro.project.support.data.expt.IAsyncDataExportAware;
import com.calvatro.project.support.data.expt.IDataExportConfig;
import com.calvatro.project.support.data.impl.DataTaskExportAware;
import com.calvatro.project.support.data.impl.DefaultDataExportConfig;
import com.calvatro.project.support.data.impl.DefaultDataImportConfig;
import com.calvatro.project.support.data.impl.OdfsDataStorage;
import com.calvatro.project.support.data.impt.DataImporter;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IDataImportConfig;
import com.calvatro.project.support.data.task.DataTaskController;
import com.calvatro.project.support.data.task.DataTaskManager;
import com.calvatro.project.support.data.task.DefaultDataTaskRead;
import com.calvatro.project.support.data.task.DefaultDataTaskWrite;
import com.calvatro.project.support.data.task.IDataTaskRead;
import com.calvatro.project.support.data.task.IDataTaskWrite;
import com.calvatro.util.value.ValueUtils;

import java.util.concurrent.ExecutorService;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.transaction.PlatformTransactionManager;

/**
 * Registers DataTaskController as a bean alongside the ones declared below.
 */
@Import(DataTaskController.class)
@Configuration
public class DataConfiguration {
	/**
	 * Import and export configs take the same three inputs; the qualifier selects the JdbcDao bean
	 * named miscJdbcDao by name.
	 */
	@Bean
	public IDataImportConfig dataImportConfig(ConfigManager configManager,
			@Qualifier("miscJdbcDao") JdbcDao miscJdbcDao, ProjectCacheManager cacheManager) {
		return new DefaultDataImportConfig(configManager.getPool(), miscJdbcDao, cacheManager);
	}

	@Bean
	public IDataExportConfig dataExportConfig(ConfigManager configManager,
			@Qualifier("miscJdbcDao") JdbcDao miscJdbcDao, ProjectCacheManager cacheManager) {
		return new DefaultDataExportConfig(configManager.getPool(), miscJdbcDao, cacheManager);
	}

	@Bean
	public IDataTaskRead dataTaskRead(@Qualifier("miscJdbcDao") JdbcDao miscJdbcDao) {
		return new DefaultDataTaskRead(miscJdbcDao);
	}

	/**
	 * Writes also take the miscTxManage transaction manager, so task updates can be wrapped in
	 * transactions, while reads get only the DAO.
	 */
	@Bean
	public IDataTaskWrite dataTaskWrite(@Qualifier("miscJdbcDao") JdbcDao miscJdbcDao,
			@Qualifier("miscTxManage") PlatformTransactionManager miscTransactionManager) {
		return new DefaultDataTaskWrite(miscJdbcDao, miscTransactionManager);
	}

	@Bean
	public DataTaskManager dataTaskManager(IDataTaskRead dataTaskRead, IDataTaskWrite dataTaskWrite,
			ConfigManager configManager) {
		return new DataTaskManager(dataTaskRead, dataTaskWrite, configManager);
	}

	@Bean
	public IDataStorage dataStorage(ApplicationContext ctx) {
		// The storage name is the application name with every slash removed, for example "/ouser"
		// becomes "ouser" and "/a/b" becomes "ab".
		return new OdfsDataStorage(OdfsUploadClient.getInstanceFromConfig(),
				ctx.getApplicationName().replace("/", ""));
	}

	@Bean
	public IAsyncDataImportAware<?> dataImportAware(DataTaskManager dataTaskManager, IDataStorage dataStorage) {
		// Storage is attached through a setter after construction, unlike the export side, which
		// is built from the task manager alone.
		OuserDataTaskImportAware<?> dataTaskImportAware = new OuserDataTaskImportAware<>(dataTaskManager);
		dataTaskImportAware.setDataStorage(dataStorage);
		return dataTaskImportAware;
	}

	@Bean
	public DataImporter dataImporter(@Qualifier("asyncExecutor") ExecutorService asyncExecutor,
			PageInfoManager pageInfoManager, IDataImportConfig dataImportConfig) {
		// Column-name mapping checks are on, and the row cap is read from page info under
		// import.maxRows, with 20000 passed to ValueUtils.ifNull as the fallback for a null
		// lookup.
		return DataImporter.Builder.create().checkColNameMapping(true).dataImportConfig(dataImportConfig)
				.maxRows(ValueUtils.ifNull(pageInfoManager.getByKey("import.maxRows", Integer.class), 20000))
				.asyncExecutor(asyncExecutor).build();
	}

	@Bean
	public IAsyncDataExportAware dataExportAware(DataTaskManager dataTaskManager) {
		return new DataTaskExportAware(dataTaskManager);
	}

	@Bean
	public DataExporter dataExporter(@Qualifier("asyncExecutor") ExecutorService asyncExecutor,
			PageInfoManager pageInfoManager, IDataExportConfig dataExportConfig) {
		// Built like the importer but without the column-name check, and with a fallback of 200000
		// for export.maxRows.
		return DataExporter.Builder.create().dataExportConfig(dataExportConfig)
				.maxRows(ValueUtils.ifNull(pageInfoManager.getByKey("export.maxRows", Integer.class), 200000))
				.asyncExecutor(asyncExecutor).build();
	}

}
